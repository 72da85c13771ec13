// Stand-in for Facebook Audience Network (no ad service here): why an ad failed.
package com.facebook.ads;

public class AdError {
}

// Stand-in for Facebook Audience Network (no ad service here): a(ad) reports an ad loaded.
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError adError);

    void a(Ad ad);

    void b(Ad ad);

    void c(Ad ad);
}

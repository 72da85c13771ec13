// Stand-in for Facebook Audience Network (no ad service here): a native test ad whose texts and
// icon the app lays out itself. b() loads it; f(), i(), g() and h() are its title, social
// context, body and call to action; d() its icon.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd implements Ad {

    private AdListener adListener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Always reports the ad as loaded and never calls onError, unlike a real Audience Network ad,
     * which can fail to load.
     */
    public void b() {
        new Handler(Looper.getMainLooper()).post(() -> adListener.a(this));
    }

    public Drawable d() {
        return new ColorDrawable(Color.rgb(66, 103, 178));
    }

    public String f() {
        return "Test ad";
    }

    public String g() {
        return "This is a test native ad.";
    }

    public String h() {
        return "Learn more";
    }

    public String i() {
        return "Sponsored";
    }

    public static void a(Drawable image, ImageView imageView) {
        imageView.setImageDrawable(image);
    }

    public void registerViewForInteraction(View view, List<View> clickableViews) {
    }
}

// Stand-in for Google Mobile Ads (no ad service here): a banner that shows a test ad once loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Answers later on the main thread with a test banner. */
    public void loadAd(AdRequest request) {
        // Unlike the real AdView, this throws if no listener was set.
        new Handler(Looper.getMainLooper()).post(() -> {
            setText("Test ad");
            setGravity(Gravity.CENTER);
            setBackgroundColor(Color.rgb(255, 193, 7));
            adListener.onAdLoaded();
        });
    }
}

/*
 * Builds a native ad from the Facebook Audience Network library into the activity's ad_container
 * view, and passes banner loading to its own AdManager. loadNativeAd creates a new NativeAd, sets
 * a listener whose a callback inflates fb_nativeads_layout, fills it from the ad and registers the
 * title and call-to-action as clickable, and then starts the request. The activity's layout must
 * contain both ad_container and ad_choices_container.
 */
package whatsapp.group.ngen.com.groupforwhatsapp.util;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.ngen.groupforwhatsapp.R;

import java.util.ArrayList;
import java.util.List;

public class DataLoader {

    private Activity activity;
    private AdManager adsManager;
    private LinearLayout adContainer;
    private LinearLayout adView;
    private NativeAd nativeAd;

    public DataLoader(Activity activity) {
        this.activity = activity;
        // This AdManager belongs to this loader alone; loadBanner passes its work to it.
        adsManager = new AdManager(this.activity);
    }

    /**
     * Each call replaces the stored ad, and the listener reads this field, so the callback always
     * uses the ad from the most recent call.
     */
    public void loadNativeAd() {
        // Instantiate a NativeAd object.
        nativeAd = new NativeAd(activity, activity.getResources().getString(R.string.facebook_nativ));
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void a(Ad ad) {
                // Each run inflates a new ad view and appends it, so repeated runs stack several
                // ad views in the container.
                adContainer = activity.findViewById(R.id.ad_container);
                LayoutInflater inflater = LayoutInflater.from(activity);
                // Add the Ad view into the ad container.
                adView = (LinearLayout) inflater.inflate(R.layout.fb_nativeads_layout, adContainer, false);
                // The view was inflated with attachToRoot false, which gives it the container's
                // layout params without attaching it; this addView attaches it exactly once.
                adContainer.addView(adView);

                // Create native UI using the ad metadata.
                ImageView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                TextView nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdTitle.setText(nativeAd.f());
                nativeAdSocialContext.setText(nativeAd.i());
                nativeAdBody.setText(nativeAd.g());
                nativeAdCallToAction.setText(nativeAd.h());

                // Download and display the ad icon.
                NativeAd.a(nativeAd.d(), nativeAdIcon);

                nativeAdMedia.setNativeAd(nativeAd);

                // Add the AdChoices icon
                LinearLayout adChoicesContainer = activity.findViewById(R.id.ad_choices_container);
                // The AdChoices view goes into its own container, outside the inflated ad layout.
                AdChoicesView adChoicesView = new AdChoicesView(activity, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);

                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                // The whole container is registered as the ad view, but only the title and the
                // call-to-action listen for clicks.
                nativeAd.registerViewForInteraction(adContainer, clickableViews);
            }

            @Override
            public void b(Ad ad) {
            }

            @Override
            public void c(Ad ad) {
            }
        });
        // Request an ad
        nativeAd.b();
    }

    public void loadBanner(){
        adsManager.loadBanner();
    }
}

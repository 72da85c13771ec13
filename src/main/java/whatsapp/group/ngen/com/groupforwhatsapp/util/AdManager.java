/*
 * Loads the banner, interstitial and rewarded video ads for one activity through the Google Mobile
 * Ads library. loadBanner fills the admob view and hides it when loading fails, and
 * loadInterstitial only sends a fresh request for an InterstitialAd that the caller owns.
 * setupRewardedVideo installs a listener that requests a new rewarded video after each close,
 * reward, exit or failure, and then starts the first load. Each reward overwrites the stored daily
 * limit through CacheStore.
 */
package whatsapp.group.ngen.com.groupforwhatsapp.util;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.ngen.groupforwhatsapp.R;

public class AdManager {

    private Activity activity;
    public RewardedVideoAd rewardedVideoAd;
    public AdView bannerAd;

    public AdManager(Activity activity) {
        this.activity = activity;
        // MobileAds supplies the rewarded video instance for this activity. The instance has no
        // listener until setupRewardedVideo runs.
        this.rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this.activity);
    }

    public void loadBanner() {
        // The activity's layout must contain a view with id admob.
        bannerAd = activity.findViewById(R.id.admob);
        bannerAd.setVisibility(View.VISIBLE);
        if (bannerAd != null) {
            // Create an ad request.
            AdRequest adRequest = new AdRequest.Builder().build();
            // The banner is shown once an ad arrives and is removed from the layout with GONE when
            // loading fails.
            bannerAd.setAdListener(new AdListener() {
                                       @Override
                                       public void onAdLoaded() {
                                           bannerAd.setVisibility(View.VISIBLE);
                                       }

                                       @Override
                                       public void onAdFailedToLoad(int errorCode) {
                                           bannerAd.setVisibility(View.GONE);
                                       }
                                   }
            );
            // Start loading the ad in the background.
            bannerAd.loadAd(adRequest);
        }
    }

    /**
     * Sends a new default request on each call; the caller sets the ad's unit id and listener.
     */
    public void loadInterstitial(InterstitialAd interstitialAd){
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Sets the listener and also triggers the first load, so one call prepares the rewarded video.
     */
    public void setupRewardedVideo() {
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
            }

            @Override
            public void onRewardedVideoAdOpened() {
                //when ad shown on user screen
            }

            @Override
            public void onRewardedVideoStarted() {
                //when video started play
            }

            @Override
            public void onRewardedVideoAdClosed() {
                //when video is closed
                loadRewardedVideo();
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                //when the video is completed this method will call
                AppUtils.showToast(activity,activity.getResources().getString(R.string.credit_add_msg));
                // putInt overwrites the old value, so a reward of 5 sets DAILY_LIMIT to 5 whatever
                // it held before.
                CacheStore.saveDailyLimit(activity, rewardItem.getAmount());
                loadRewardedVideo();

            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                //when user left the application for example by clicking an ad banner
                //load another video in background
                loadRewardedVideo();
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                //on failed to load
                //try to start loading a new video
                loadRewardedVideo();
            }
        });
        loadRewardedVideo();
    }

    public void loadRewardedVideo() {
        // The isLoaded check prevents a second request while a video is already waiting to be
        // shown.
        if (!rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.loadAd(activity.getResources().getString(R.string.revord_app_unit_id), new AdRequest.Builder()
                    .build());
        }
    }
}

/*
 * Fetches one rewarded interstitial ad in the background and stores it in the static
 * MenuActivity.rewardedInterstitialAd when it arrives. The stored ad gets a dismissal callback
 * that empties the field, fetches a replacement through the same method and posts the same close
 * message as the rewarded loader. Load, show and reload therefore form a cycle.
 */
package com.example.nameart.AdsWorking;

import android.content.Context;

import com.example.nameart.eventes.MessageEvent;
import com.example.nameart.view.MenuActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * Loads the rewarded interstitial into MenuActivity.rewardedInterstitialAd. When it closes the
 * field is cleared, a new one is loaded and a MessageEvent("action_ad_closed") is posted.
 */
public class RewadedAdInterstitialImplement {

    private static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/5354046379";
    private final Context context;

    public RewadedAdInterstitialImplement(Context context, RewardedInterstitialAd rewardedInterstitialAd) {
        // Only the application context is stored, so the asynchronous load never keeps an Activity
        // alive.
        this.context = context.getApplicationContext();
    }

    public void RewadedAdLoadCall() {
        // Returns immediately; nothing is stored until onAdLoaded runs.
        RewardedInterstitialAd.load(context, AD_UNIT_ID, new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedInterstitialAd ad) {
                MenuActivity.rewardedInterstitialAd = ad;
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Emptying the field before reloading stops a closed ad from being shown
                        // twice.
                        MenuActivity.rewardedInterstitialAd = null;
                        // Calls the outer method again, reusing the stored application context for
                        // the next fetch.
                        RewadedAdLoadCall();
                        // Zero coordinates because this event carries no element box.
                        EventBus.getDefault().post(new MessageEvent("action_ad_closed", 0, 0, 0, 0));
                    }
                });
            }
        });
    }
}

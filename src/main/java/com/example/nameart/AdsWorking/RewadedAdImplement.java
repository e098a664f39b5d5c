/*
 * Loads one rewarded ad and publishes it through the static field MenuActivity.mRewardedAd. Only
 * onAdLoaded writes a loaded ad there, so the field keeps its old value until a load succeeds.
 * Closing the shown ad empties the field, starts the next load and posts an EventBus message.
 */
package com.example.nameart.AdsWorking;

import android.content.Context;

import com.example.nameart.eventes.MessageEvent;
import com.example.nameart.view.MenuActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * Loads the rewarded ad into MenuActivity.mRewardedAd. When it closes the field is cleared, a new
 * one is loaded and a MessageEvent("action_ad_closed") is posted.
 */
public class RewadedAdImplement {

    private static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/5224354917";
    private final Context context;

    public RewadedAdImplement(Context context, RewardedAd rewardedAd) {
        // The application context is kept so the pending load does not hold on to the calling
        // Activity.
        this.context = context.getApplicationContext();
    }

    public void RewadedAdLoadCall() {
        // The load is asynchronous and returns at once; the ad arrives later in onAdLoaded.
        RewardedAd.load(context, AD_UNIT_ID, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                MenuActivity.mRewardedAd = ad;
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Cleared first so the spent ad cannot be shown again; the field stays
                        // null until the reload started next succeeds.
                        MenuActivity.mRewardedAd = null;
                        RewadedAdLoadCall();
                        // The four zero coordinates describe no element box; only the action is
                        // meant here.
                        EventBus.getDefault().post(new MessageEvent("action_ad_closed", 0, 0, 0, 0));
                    }
                });
            }
        });
    }
}

package com.example.nameart.AdsWorking;

import android.content.Context;

import com.example.nameart.eventes.AdMessageEvent;
import com.example.nameart.view.MenuActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * Loads the interstitial into MenuActivity.interstitialAd, where every screen looks for it. An ad
 * is shown once: when it closes the field is cleared, a new one is loaded and an
 * AdMessageEvent("onAdClosed") is posted.
 */
public class InterstitialAdImplement {

    private static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";
    private final Context context;

    public InterstitialAdImplement(Context context, InterstitialAd interstitialAd) {
        this.context = context.getApplicationContext();
    }

    public void InterstitialAdLoadCall() {
        InterstitialAd.load(context, AD_UNIT_ID, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                MenuActivity.interstitialAd = ad;
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        MenuActivity.interstitialAd = null;
                        InterstitialAdLoadCall();
                        EventBus.getDefault().post(new AdMessageEvent("onAdClosed"));
                    }
                });
            }
        });
    }
}

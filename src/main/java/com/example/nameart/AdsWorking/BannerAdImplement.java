/*
 * Keeps a screen's AdView and, on each BannerAdLoad call, sends it a new default ad request; the
 * view shows whatever loads.
 */
package com.example.nameart.AdsWorking;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Loads the banner of a screen's AdView.
 */
public class BannerAdImplement {

    private final AdView adView;

    public BannerAdImplement(Context context, AdView adView) {
        this.adView = adView;
    }

    public void BannerAdLoad() {
        adView.loadAd(new AdRequest.Builder().build());
    }
}

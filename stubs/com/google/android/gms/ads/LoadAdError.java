package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry here serves: only
 * the members the app calls. No ad ever fills: every load reports a failure.
 */
public class LoadAdError {

    /**
     * The failure every load of this stand-in reports.
     */
    public static final LoadAdError NO_FILL = new LoadAdError();
}

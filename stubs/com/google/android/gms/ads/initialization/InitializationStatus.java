package com.google.android.gms.ads.initialization;

/**
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry here serves: only
 * the members the app calls. No ad ever fills: every load reports a failure.
 */
public interface InitializationStatus {
}

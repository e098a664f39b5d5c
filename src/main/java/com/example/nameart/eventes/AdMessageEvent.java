package com.example.nameart.eventes;

/**
 * Event posted by the ad loaders; the action "onAdClosed" tells that an interstitial was closed.
 */
public class AdMessageEvent {

    String action;

    public AdMessageEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}

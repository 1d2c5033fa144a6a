/*
 * Loads fail at once, inside loadAd; the real ad reports its result asynchronously.
 */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad service's interstitial: no ad network is reachable, so every load ends in
 * the listener's onAdFailedToLoad and the ad is never loaded or shown.
 */
public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (listener != null) {
            listener.onAdFailedToLoad(2); // a network error
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}

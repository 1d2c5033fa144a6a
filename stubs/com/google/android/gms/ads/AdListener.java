/*
 * Empty callbacks for subclasses to override.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener: no ad network is reachable, so loads end in
 * onAdFailedToLoad.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}

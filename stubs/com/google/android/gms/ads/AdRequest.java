/*
 * The builder drops setRequestAgent's value; the real builder keeps it.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's request; it carries nothing, since no ad network is reachable.
 */
public class AdRequest {
    public static class Builder {
        public Builder setRequestAgent(String requestAgent) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

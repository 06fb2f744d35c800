// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt): the ad listener.
package com.google.android.gms.ads;

/** Ad listener; every callback is a no-op that subclasses override. */
public abstract class AdListener {
    /** Ad closed. */
    public void onAdClosed() {
    }

    /** Ad failed to load. */
    public void onAdFailedToLoad(int errorCode) {
    }

    /** Impression. */
    public void onAdImpression() {
    }

    /** Ad loaded. */
    public void onAdLoaded() {
    }

    /** Ad opened. */
    public void onAdOpened() {
    }

    /** Ad clicked. */
    public void onAdClicked() {
    }
}

/*
 * Logs each banner ad lifecycle event for the processing screen under that activity's tag; none of
 * the callbacks change the ad or the screen.
 */
package app.album.listener;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.velritia.storymaker.storyart.Activities.Processing_Activity;

public class ProcessingBannerAdListener extends AdListener {
    /**
     * Read only to fetch the log tag.
     */
    public final Processing_Activity activity;

    public ProcessingBannerAdListener(Processing_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked() {
        Log.d(Processing_Activity.getLogTag(this.activity), "Banner top is clicked");
    }

    @Override
    public void onAdImpression() {
        Log.d(Processing_Activity.getLogTag(this.activity), "Banner top is impression");
    }

    @Override
    public void onAdLoaded() {
        Log.d(Processing_Activity.getLogTag(this.activity), "Banner top is loaded");
    }

    @Override
    public void onAdClosed() {
        Log.d(Processing_Activity.getLogTag(this.activity), "Banner top is closed");
    }

    /**
     * The error code is not logged, so the log shows only that loading failed, not the reason.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.d(Processing_Activity.getLogTag(this.activity), "Banner top is failed to load");
    }

    @Override
    public void onAdOpened() {
        Log.d(Processing_Activity.getLogTag(this.activity), "Banner top is opend");
    }
}

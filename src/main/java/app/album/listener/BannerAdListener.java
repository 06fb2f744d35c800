/*
 * Ad callback for the bottom banner on TemplatesActivity that only writes each lifecycle event to
 * the log under the activity's tag. It changes no state, so a banner that fails or closes leaves
 * the screen untouched.
 */
package app.album.listener;

import android.util.Log;

import com.velritia.storymaker.storyart.Activities.TemplatesActivity;
import com.google.android.gms.ads.AdListener;

public class BannerAdListener extends AdListener {

    private final TemplatesActivity activity;

    public BannerAdListener(TemplatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        Log.d(TemplatesActivity.getLogTag(activity),"Banner bottom is closed");

    }

    @Override
    public void onAdFailedToLoad(int i) {
        // The int argument is the ad error code; it is not logged, so every failure produces the
        // same message.
        Log.d(TemplatesActivity.getLogTag(activity),"Banner bottom is failed to load");

    }

    @Override
    public void onAdImpression() {

        Log.d(TemplatesActivity.getLogTag(activity),"Banner bottom is impression");


    }

    @Override
    public void onAdLoaded() {

        Log.d(TemplatesActivity.getLogTag(activity),"Banner bottom is loaded");


    }

    @Override
    public void onAdOpened() {

        Log.d(TemplatesActivity.getLogTag(activity),"Banner bottom is opend");

    }

    @Override
    public void onAdClicked() {

        Log.d(TemplatesActivity.getLogTag(activity),"Banner bottom is clicked");

    }

}

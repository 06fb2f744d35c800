/*
 * Ad callback for the interstitial on TemplatesActivity that only writes each lifecycle event to
 * the log under the activity's tag. Nothing is reloaded or changed, so a closed or failed
 * interstitial has no effect beyond the log line.
 */
package app.album.listener;

import android.util.Log;

import com.velritia.storymaker.storyart.Activities.TemplatesActivity;
import com.google.android.gms.ads.AdListener;

public class InterstitialAdListener2 extends AdListener {

    private final TemplatesActivity activity;

    public InterstitialAdListener2(TemplatesActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onAdClosed() {
        Log.d(TemplatesActivity.getLogTag(activity),"Interstatial  is closed");


    }

    @Override
    public void onAdFailedToLoad(int i) {
        // The int argument is the ad error code and is dropped, so the log cannot tell one failure
        // cause from another.
        Log.d(TemplatesActivity.getLogTag(activity),"Interstatial  is fail to load");

    }

    @Override
    public void onAdImpression() {
        Log.d(TemplatesActivity.getLogTag(activity),"Interstatial  is impression");

    }

    @Override
    public void onAdLoaded() {
        Log.d(TemplatesActivity.getLogTag(activity),"Interstatial  is loaded");

    }

    @Override
    public void onAdOpened() {
        Log.d(TemplatesActivity.getLogTag(activity),"Interstatial  is opend");

    }

    @Override
    public void onAdClicked() {
        Log.d(TemplatesActivity.getLogTag(activity),"Interstatial  is clicked");

    }

}

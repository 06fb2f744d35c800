/*
 * Receives the interstitial ad callbacks for the album screen and writes one debug log line per
 * event under the album activity's tag. No callback changes the ad or the activity, so loading,
 * showing, clicking, dismissing or failing an ad has no effect here beyond that log line.
 */
package app.album.listener;

import android.util.Log;

import com.velritia.storymaker.storyart.Activities.MyStoryAlbum;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class InterstitialAdLogger implements InterstitialAdListener {
    /**
     * Read only to fetch the log tag.
     */
    public final MyStoryAlbum album;

    public InterstitialAdLogger(MyStoryAlbum album) {
        this.album = album;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Only the error's message goes into the log.
        Log.d(MyStoryAlbum.getLogTag(this.album), "Interstitial ad error -> " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d(MyStoryAlbum.getLogTag(this.album), "Interstitial ad loaded.");
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d(MyStoryAlbum.getLogTag(this.album), "Interstitial ad clicked.");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d(MyStoryAlbum.getLogTag(this.album), "Interstitial ad impression.");
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.d(MyStoryAlbum.getLogTag(this.album), "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.d(MyStoryAlbum.getLogTag(this.album), "Interstitial ad dismissed.");
    }
}

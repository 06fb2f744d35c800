package app.album.listener;

import android.util.Log;

import com.velritia.storymaker.storyart.Activities.Processing_Activity;

/**
 * Every override only logs under the activity's tag; none changes any state.
 */
public class ProcessingBannerAdListener extends e.g.b.b.a.a_2 {
    public final Processing_Activity activity;

    public ProcessingBannerAdListener(Processing_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void i() {
        Log.d(Processing_Activity.getLogTag(this.activity), "Banner top is clicked");
    }

    @Override
    public void b() {
        Log.d(Processing_Activity.getLogTag(this.activity), "Banner top is impression");
    }

    @Override
    public void d() {
        Log.d(Processing_Activity.getLogTag(this.activity), "Banner top is loaded");
    }

    @Override
    public void a() {
        Log.d(Processing_Activity.getLogTag(this.activity), "Banner top is closed");
    }

    /**
     * The error code is not logged.
     */
    @Override
    public void a(int errorCode) {
        Log.d(Processing_Activity.getLogTag(this.activity), "Banner top is failed to load");
    }

    @Override
    public void e() {
        Log.d(Processing_Activity.getLogTag(this.activity), "Banner top is opend");
    }
}

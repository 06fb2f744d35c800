package app.album.listener;

import android.util.Log;

import com.velritia.storymaker.storyart.Activities.TemplatesActivity;
import e.g.b.b.a.a_2;

/**
 * Each interstitial callback is only logged under the activity's tag, and no other action follows.
 * After a failed load, this class neither retries nor reports the failure anywhere else.
 */
public class InterstitialAdListener2 extends a_2 {

    private final TemplatesActivity activity;

    public InterstitialAdListener2(TemplatesActivity activity) {

        this.activity = activity;

    }

    @Override
    public void a() {
        Log.d(TemplatesActivity.getLogTag(activity),"Interstatial  is closed");


    }

    @Override
    public void a(int i) {
        Log.d(TemplatesActivity.getLogTag(activity),"Interstatial  is fail to load");

    }

    @Override
    public void b() {
        Log.d(TemplatesActivity.getLogTag(activity),"Interstatial  is impression");

    }

    @Override
    public void d() {
        Log.d(TemplatesActivity.getLogTag(activity),"Interstatial  is loaded");

    }

    @Override
    public void e() {
        Log.d(TemplatesActivity.getLogTag(activity),"Interstatial  is opend");

    }

    @Override
    public void i() {
        Log.d(TemplatesActivity.getLogTag(activity),"Interstatial  is clicked");

    }

}

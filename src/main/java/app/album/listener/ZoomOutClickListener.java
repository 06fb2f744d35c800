/*
 * Click handler that logs each tap under the activity's log tag, then passes its
 * Processing_Activity to the activity's static zoomOut.
 */
package app.album.listener;

import android.util.Log;
import android.view.View;

import com.velritia.storymaker.storyart.Activities.Processing_Activity;

public class ZoomOutClickListener implements View.OnClickListener {

    private final Processing_Activity activity;

    public ZoomOutClickListener(Processing_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Log.d(Processing_Activity.getLogTag(activity),"Zoom out click");
        Processing_Activity.zoomOut(activity);
    }

}

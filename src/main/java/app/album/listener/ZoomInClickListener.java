/*
 * Click handler that passes its Processing_Activity to the activity's static zoomIn on every tap,
 * with no state of its own.
 */
package app.album.listener;

import android.view.View;

import com.velritia.storymaker.storyart.Activities.Processing_Activity;

public class ZoomInClickListener implements View.OnClickListener {

    private final Processing_Activity activity;

    public ZoomInClickListener(Processing_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Processing_Activity.zoomIn(activity);
    }

}

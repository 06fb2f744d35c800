/*
 * Click handler that calls showTextFragment(false) on the processing activity for whichever view
 * it is attached to; the clicked view itself is never read.
 */
package app.album.listener;

import android.view.View;

import com.velritia.storymaker.storyart.Activities.Processing_Activity;

public class ProcessingClickListener implements View.OnClickListener {
    public final Processing_Activity activity;

    public ProcessingClickListener(Processing_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showTextFragment(false);
    }
}

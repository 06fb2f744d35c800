/*
 * Click handler that opens the background fragment on the Processing_Activity for any tap, without
 * looking at which view was clicked.
 */
package app.album.listener;

import android.view.View;

import com.velritia.storymaker.storyart.Activities.Processing_Activity;

public class BottomActionClickListener implements View.OnClickListener {

    private final Processing_Activity activity;

    public BottomActionClickListener(Processing_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.showBackgroundFragment();

    }

}

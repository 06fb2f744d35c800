/*
 * Click handler that forwards every tap on its view to the activity's onBackPressed, so the view
 * behaves like the system Back key.
 */
package app.album.listener;

import android.view.View;

import com.velritia.storymaker.storyart.Activities.Processing_Activity;

public class BackClickListener implements View.OnClickListener {

    private final Processing_Activity activity;

    public BackClickListener(Processing_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }

}

/*
 * Click handler that opens the sticker fragment on the Processing_Activity for any tap, whichever
 * view was clicked.
 */
package app.album.listener;

import android.view.View;

import com.velritia.storymaker.storyart.Activities.Processing_Activity;

public class TopActionClickListener implements View.OnClickListener {

    private final Processing_Activity activity;

    public TopActionClickListener(Processing_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showStickerFragment();
    }

}

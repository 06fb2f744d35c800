/*
 * Click handler that asks the activity's sticker layout for a preview first and only then saves
 * the story, so saving always follows the preview call.
 */
package app.album.listener;

import android.view.View;

import com.velritia.storymaker.storyart.Activities.Processing_Activity;

public class PreviewClickListener implements View.OnClickListener {

    private final Processing_Activity activity;

    public PreviewClickListener(Processing_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.stickerLayout.getPreview();

        activity.saveStory();
    }

}

/*
 * Click handler that prepares the sticker preview, hides the controls of every text item whose
 * index is not in the selection history, then shares the activity's saved layout.
 */
package app.album.listener;

import android.view.View;

import com.velritia.storymaker.storyart.Activities.Processing_Activity;

public class ShareClickListener implements View.OnClickListener {

    private final Processing_Activity activity;

    public ShareClickListener(Processing_Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {

        activity.stickerLayout.getPreview();

        // high is never reset inside the loop, so it equals i only when i was found during that
        // pass; e.g. history [2] makes items 0, 1 and 3 lose their controls.
        int high = -1;

        // hide the controls of text items that are not in the selection history
        for(int i = 0; i< activity.eventCount; i++){

            for(int k = 0;k< activity.selectionHistory.size();k++){

                if( activity.selectionHistory.get(k) == i){

                    high = i;

                }
            }

            if(high !=i){

                activity.textItems[i].showControls =false;
                activity.textItems[i].invalidate();

            }

        }

        // Sharing runs after the controls are hidden, so they are not part of the shared layout.
        activity.shareStory(activity.saveLayout);
    }

}

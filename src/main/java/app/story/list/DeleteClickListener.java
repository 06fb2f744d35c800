/*
 * Asks for confirmation before deleting the story card at a StoryAlbumAdapter2 position. On
 * confirm, JsonSaveConfirmListener builds the image and JSON file paths and starts
 * DeleteStoryTask, and this same dialog object is reused to report the outcome.
 */
package app.story.list;

import cn.pedant.SweetAlert.SweetAlertDialog;

import android.util.Log;
import android.view.View;

public class DeleteClickListener implements View.OnClickListener {
    public final StoryAlbumAdapter2 adapter;

    public final int position;

    public DeleteClickListener(StoryAlbumAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Log.d(adapter.logTag,"Btn Delete is clciked");

        SweetAlertDialog sDialog = new SweetAlertDialog(adapter.activity, SweetAlertDialog.WARNING_TYPE);

        sDialog.setTitleText("Are you sure you want to delete it?");
        sDialog.setContentText("You Would not be able to recover this file!");
        sDialog.setConfirmText("Yes,delete it!");
        // The confirm listener holds this object and reads the adapter and the position bound to
        // this button.
        sDialog.setConfirmClickListener(new JsonSaveConfirmListener(this));
        sDialog.show();

    }
}

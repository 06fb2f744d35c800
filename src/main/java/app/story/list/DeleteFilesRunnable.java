/*
 * Deletes a story's image and JSON file for DeleteStoryTask on the UI thread and reports the
 * outcome in the confirmation dialog. After both deletions succeed, it removes the card from
 * StoryAlbumAdapter2, notifies the RecyclerView and attaches DeleteSuccessListener, which restarts
 * the album. A missing file or a failed delete shows an error dialog with no confirm listener.
 */
package app.story.list;

import cn.pedant.SweetAlert.SweetAlertDialog;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class DeleteFilesRunnable implements Runnable {
    public final DeleteStoryTask task;

    public DeleteFilesRunnable(DeleteStoryTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        int newType = SweetAlertDialog.ERROR_TYPE;
        SweetAlertDialog sDialog = task.dialog;
        // Nothing is deleted unless both files are present. Otherwise the not-found error is
        // shown.
        if((task.storyFile.exists()) && (task.jsonFile.exists())){
            Log.d(task.adapter.logTag,"Both file exist");

            // The JSON delete runs only if the image delete returned true. Either false sends
            // control to the error branch, and the list is not touched.
            if(task.storyFile.delete() && task.jsonFile.delete()){
                Intent mediaScannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                // The scan broadcast carries the deleted image's file URI so the media store can
                // refresh that entry.
                mediaScannerIntent.setData(Uri.fromFile(task.storyFile));
                task.adapter.activity.sendBroadcast(mediaScannerIntent);
                        // The item is removed before notifying, so the range change uses the new
                        // size. For example, deleting position 0 of 3 leaves 2 items, and the
                        // range change starts at 0.
                        task.adapter.items.remove(task.position);
                        task.adapter.notifyItemRemoved(task.position);
                        task.adapter.notifyItemRangeChanged(task.position, task.adapter.items.size());
                task.adapter.notifyDataSetChanged();
                Log.d(task.adapter.logTag,"AFter delete list size is -> " + task.adapter.items.size());
                Log.d(task.adapter.logTag,"Both file deleted");
                sDialog.setTitleText("Deleted!");
                sDialog.setContentText("Successfully Removed Card");
                sDialog.setConfirmText("OK");
                sDialog.setConfirmClickListener(new DeleteSuccessListener(this));
                // newType stays ERROR_TYPE on both error paths and becomes SUCCESS_TYPE only after both files were
                // deleted.
                newType = SweetAlertDialog.SUCCESS_TYPE;
            }
            else{
                sDialog.setTitleText("Error Deleting!");
                sDialog.setContentText("An error occured while deleting! Kindly Restart the Application");
                sDialog.setConfirmText("OK");
                sDialog.setConfirmClickListener(null);
            }
        }
        else{
            sDialog.setTitleText("Error Deleting!");
            sDialog.setContentText("File Not Found! Kindly Restart the Application");
            sDialog.setConfirmText("OK");
            sDialog.setConfirmClickListener(null);
        }
        // The type switch comes after the branches so the dialog appears with the texts and
        // listener just chosen.
        sDialog.changeAlertType(newType);
    }
}

/*
 * Runs the delete for AltDeleteStoryTask on the UI thread and turns the confirmation dialog into
 * its result. It deletes the story image and its JSON file. Only when both deletions succeed does
 * it drop the item from the adapter's list, refresh the list and attach AltDeleteSuccessListener.
 * Every other case leaves an error dialog with no confirm listener.
 */
package app.story.list;

import cn.pedant.SweetAlert.SweetAlertDialog;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class AltDeleteFilesRunnable implements Runnable {
    public final AltDeleteStoryTask task;

    public AltDeleteFilesRunnable(AltDeleteStoryTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        int newType = SweetAlertDialog.ERROR_TYPE;
        SweetAlertDialog sDialog = task.dialog;
        // Both files must exist before either is touched. If one is missing, nothing is deleted
        // and the not-found error is shown.
        if((task.storyFile.exists()) && (task.jsonFile.exists())){
            Log.d(task.adapter.logTag,"Both file exist");

            // The JSON file is deleted only after the image delete returns true. A false from
            // either call leads to the error branch, with the list left unchanged.
            if(task.storyFile.delete() && task.jsonFile.delete()){
                Intent mediaScannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                // The scan broadcast names the deleted image so the media store can update its
                // entry for that path.
                mediaScannerIntent.setData(Uri.fromFile(task.storyFile));
                task.adapter.activity.sendBroadcast(mediaScannerIntent);
                // The list shrinks before the notify calls so RecyclerView sees the new size. For
                // example, removing position 2 of 5 items leaves 4, and the range change starts at
                // 2.
                task.adapter.items.remove(task.position);
                task.adapter.notifyItemRemoved(task.position);
                task.adapter.notifyItemRangeChanged(task.position, task.adapter.items.size());
                task.adapter.notifyDataSetChanged();
                Log.d(task.adapter.logTag,"AFter delete list size is -> " + task.adapter.items.size());
                Log.d(task.adapter.logTag,"Both file deleted");
                sDialog.setTitleText("Deleted!");
                sDialog.setContentText("Successfully Removed Card");
                sDialog.setConfirmText("OK");
                sDialog.setConfirmClickListener(new AltDeleteSuccessListener(this));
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
        // Changing the type last shows whichever title, texts and listener the chosen branch set.
        sDialog.changeAlertType(newType);
    }
}

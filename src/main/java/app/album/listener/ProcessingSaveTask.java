/*
 * Saves the story being edited in the processing activity as a template in the background, then
 * opens the album. onPreExecute sets the file name and hides the controls of text items that are
 * absent from the selection history, then shows the progress dialog. doInBackground saves through
 * TemplateSaver. Either onPostExecute or onCancelled then dismisses the dialog.
 */
package app.album.listener;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.velritia.storymaker.storyart.Activities.Processing_Activity;

import app.filter.render.TemplateSaver;

public class ProcessingSaveTask extends AsyncTask<Void, Void, Void> {
    public final Processing_Activity activity;
    public final ProgressDialog progressDialog;
    /**
     * Appended to "story_" to form the file name; a message of "abc" gives story_abc.
     */
    public final CharSequence message;

    public ProcessingSaveTask (Processing_Activity activity, ProgressDialog progressDialog, CharSequence message) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.message = message;
    }

    public void onPreExecute() {
        int visibleId = -1;
        super.onPreExecute();
        this.activity.storyFileName = "story_" + this.message.toString();
        // visibleId keeps its last match across items, so an item is hidden only when its own
        // index is absent from selectionHistory. Example: with eventCount 3 and history [0, 2],
        // item 1 is hidden and items 0 and 2 keep their controls.
        for (int i = 0; i < this.activity.eventCount; i++) {
            for (int k = 0; k < this.activity.selectionHistory.size(); k++) {
                if (this.activity.selectionHistory.get(k) == i) {
                    visibleId = i;
                }
            }
            if (visibleId != i) {
                this.activity.textItems[i].showControls = false;
                this.activity.textItems[i].invalidate();
            }
        }
        this.progressDialog.show();
    }

    public Void doInBackground(Void... params) {
        try {
            // A failed save cancels the task, so onCancelled closes the dialog and says so, and
            // the album does not open.
            new TemplateSaver(this.activity).saveTemplate(this.activity.storyFileName);
        } catch (Exception e) {
            e.printStackTrace();
            cancel(false);
        }
        return null;
    }

    public void onCancelled(Void result) {
        this.progressDialog.dismiss();
        Toast.makeText(this.activity, "Not Saved", Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs only when the save did not cancel the task; the sticker layout is disabled before the
     * album opens.
     */
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        this.activity.saveIfBackgroundSet();
        this.progressDialog.dismiss();
        this.activity.stickerLayout.setEnabled(false);
        this.activity.openAlbum();
    }
}

/*
 * Runs one delete of a story image and its JSON file for StoryAlbumAdapter2. The background step
 * posts DeleteFilesRunnable to the UI thread, which deletes the files and updates the list and
 * dialog. onPostExecute then asks the media scanner to rescan the image path and broadcasts a
 * media-mounted intent for external storage.
 */
package app.story.list;

import cn.pedant.SweetAlert.SweetAlertDialog;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;

import java.io.File;

public class DeleteStoryTask extends AsyncTask<Void,Void,Void>{

    public final StoryAlbumAdapter2 adapter;
    public final File storyFile;
    public final File jsonFile;
    public final int position;
    public final SweetAlertDialog dialog;

    public DeleteStoryTask(StoryAlbumAdapter2 adapter, File storyFile, File jsonFile, int position, SweetAlertDialog dialog) {
        this.adapter = adapter;
        this.storyFile = storyFile;
        this.jsonFile = jsonFile;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public Void doInBackground(Void... voids) {
        // Only the posting happens on the worker thread. The file deletes, list changes and dialog
        // updates all run in the runnable on the UI thread.
        adapter.activity.runOnUiThread(new DeleteFilesRunnable(this));
        return null;
    }

    @Override
    public  void onPostExecute(Void result){
        super.onPostExecute(result);
        // The adapter's activity supplies the context for both the scanner call and the broadcast.
        Context mContext = adapter.activity;

        try {
            // Rescans the deleted image first, ignoring the result, so a rejected broadcast below
            // does not stop it.
            MediaScannerConnection.scanFile(mContext,
                    new String[]{storyFile.getAbsolutePath()},
                    new String[]{"image/png"}, new EmptyScanListener());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
                mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            } else {
                mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            }

        } catch (Exception e) {
            // Exceptions from the scan or broadcast are printed and ignored, and they do not
            // change the dialog or the list.
            e.printStackTrace();
        }
    }
}

/*
 * Carries the image file, JSON file, list position and dialog for one delete, from the
 * confirmation to AltDeleteFilesRunnable. Its background step only posts that runnable to the
 * activity's UI thread, so the file work and the list update run there, not on the worker thread.
 */
package app.story.list;

import cn.pedant.SweetAlert.SweetAlertDialog;

import android.os.AsyncTask;

import java.io.File;

public class AltDeleteStoryTask extends AsyncTask<Void,Void,Void>{

    public final StoryAlbumAdapter adapter;
    public final File storyFile;
    public final File jsonFile;
    public final int position;
    public final SweetAlertDialog dialog;

    public AltDeleteStoryTask(StoryAlbumAdapter adapter, File storyFile, File jsonFile, int position, SweetAlertDialog dialog) {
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
        // The runnable reads this task's final fields, which are all set in the constructor before
        // execute is called.
        adapter.activity.runOnUiThread(new AltDeleteFilesRunnable(this));
        return null;
    }

    @Override
    public  void onPostExecute(Void result){
        super.onPostExecute(result);

    }
}

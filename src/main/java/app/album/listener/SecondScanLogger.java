/*
 * Completion callback for the scan that AlbumLoadTask.doInBackground starts. It reaches the album
 * through the task only to get the log tag, and it logs the external storage state without using
 * the scanned path or URI.
 */
package app.album.listener;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.velritia.storymaker.storyart.Activities.MyStoryAlbum;

public class SecondScanLogger implements MediaScannerConnection.OnScanCompletedListener {
    public final AlbumLoadTask loadTask;

    public SecondScanLogger(AlbumLoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.d(MyStoryAlbum.getLogTag(this.loadTask.album), "onClick:Album file:/" + Environment.getExternalStorageState());
    }
}

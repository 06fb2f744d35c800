/*
 * Logs the external storage state under the album activity's tag when a media scan completes,
 * ignoring the path and URI; unlike FirstScanLogger it holds the activity directly instead of a
 * load task.
 */
package app.album.listener;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.velritia.storymaker.storyart.Activities.MyStoryAlbum;

public class ScanLogger implements MediaScannerConnection.OnScanCompletedListener {
    public final MyStoryAlbum album;

    public ScanLogger(MyStoryAlbum album) {
        this.album = album;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.d(MyStoryAlbum.getLogTag(this.album), "onClick:Album file:/" + Environment.getExternalStorageState());
    }
}

/*
 * Completion callback for the scan that ImageLoadTask starts in onPreExecute. When that scan
 * finishes it only logs the external storage state, using the tag of the task's fragment.
 */
package app.editor;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import app.util.TextBuilder;

public class PreScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final ImageLoadTask task;

    public PreScanListener(ImageLoadTask $outer) {
        this.task = $outer;
    }

    @Override
    public void onScanCompleted(String str, Uri uri) {
        Log.d(MyStoriesFragment.getLogTag(this.task.fragment), TextBuilder.start("onClick:Album file:/").append(Environment.getExternalStorageState()).toString());
    }
}

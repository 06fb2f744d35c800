/*
 * Media-scan completion callback tied to a MyStoriesFragment. When a scan finishes it writes the
 * external storage state to the debug log under that fragment's tag, and changes nothing else.
 */
package app.editor;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import app.util.TextBuilder;

public class FolderScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final MyStoriesFragment fragment;

    public FolderScanListener(MyStoriesFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onScanCompleted(String str, Uri uri) {
        Log.d(MyStoriesFragment.getLogTag(this.fragment), TextBuilder.start("onClick:Album file:/").append(Environment.getExternalStorageState()).toString());
    }
}

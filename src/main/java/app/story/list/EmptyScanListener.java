/*
 * A no-op completion callback that DeleteStoryTask passes to the media scanner. The scanned path
 * and URI are discarded.
 */
package app.story.list;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class EmptyScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public EmptyScanListener() {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {

    }
}

/*
 * Scan completion callback for the processing activity that logs the external storage state under
 * that activity's tag. The scanned path and URI are not used, so the log only marks that a scan
 * finished.
 */
package app.album.listener;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.velritia.storymaker.storyart.Activities.Processing_Activity;

public class ProcessingScanLogger implements MediaScannerConnection.OnScanCompletedListener {
    public final Processing_Activity activity;

    public ProcessingScanLogger (Processing_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.d(Processing_Activity.getLogTag(this.activity), "onClick:Album file:/" + Environment.getExternalStorageState());
    }
}

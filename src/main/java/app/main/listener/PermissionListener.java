/*
 * Dexter callback for a multi-permission request made from the main activity. When a rationale is
 * due, the request is always continued without showing one. After the check it logs a full grant,
 * and if any permission is permanently denied it has the main activity show its permission dialog.
 */
package app.main.listener;

import android.util.Log;

import com.velritia.storymaker.storyart.MainActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class PermissionListener implements MultiplePermissionsListener {
    public final MainActivity activity;

    public PermissionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        Log.d(MainActivity.getTag(this.activity), "rationale should be shown");
        token.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // The two checks are independent: a report that has some grants and one permanent denial
        // only reaches the second branch.
        if (report.areAllPermissionsGranted()) {
            Log.d(MainActivity.getTag(this.activity), "permission is granted");
        }
        if (report.isAnyPermissionPermanentlyDenied()) {
            Log.d(MainActivity.getTag(this.activity), "permission is permanently denied");
            MainActivity.callShowPermissionDialog(this.activity);
        }
    }
}

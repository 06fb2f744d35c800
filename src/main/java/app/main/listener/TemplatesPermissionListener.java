/*
 * Handles the result of the permission request started by PermissionRequestClickListener. When
 * every permission is granted it opens TemplatesActivity, and when any is permanently denied it
 * has the main activity show its permission dialog. Both branches are checked independently. A
 * rationale request is always continued without showing anything.
 */
package app.main.listener;

import android.content.Intent;

import com.velritia.storymaker.storyart.Activities.TemplatesActivity;
import com.velritia.storymaker.storyart.MainActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class TemplatesPermissionListener implements MultiplePermissionsListener {
    /**
     * Used only to reach the main activity that starts the next screen.
     */
    public final PermissionRequestClickListener clickListener;

    public TemplatesPermissionListener(PermissionRequestClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        token.continuePermissionRequest();
    }

    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            Intent intent = new Intent(this.clickListener.activity, TemplatesActivity.class);
            this.clickListener.activity.startActivity(intent);
        }
        if (report.isAnyPermissionPermanentlyDenied()) {
            MainActivity.callShowPermissionDialog(this.clickListener.activity);
        }
    }
}

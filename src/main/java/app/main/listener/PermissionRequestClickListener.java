/*
 * On click, asks Dexter for the internet and external storage read and write permissions on the
 * calling thread. It hands the result to TemplatesPermissionListener, which reaches the activity
 * through this listener's field.
 */
package app.main.listener;

import android.view.View;

import com.velritia.storymaker.storyart.MainActivity;
import com.karumi.dexter.Dexter;

public class PermissionRequestClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public PermissionRequestClickListener (MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Dexter.withActivity(this.activity).withPermissions("android.permission.INTERNET", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").withListener(new TemplatesPermissionListener(this)).onSameThread().check();
    }
}

/*
 * Dialog button handler that cancels the dialog first and then calls
 * MainActivity.callOpenAppSettings with the held activity.
 */
package app.main.listener;

import android.content.DialogInterface;

import com.velritia.storymaker.storyart.MainActivity;

public class ExitConfirmListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ExitConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        MainActivity.callOpenAppSettings(activity);
    }
}

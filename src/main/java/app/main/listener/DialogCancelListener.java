/*
 * Dialog button handler that only cancels its own dialog, whichever button index is passed.
 */
package app.main.listener;

import android.content.DialogInterface;

import com.velritia.storymaker.storyart.MainActivity;

public class DialogCancelListener implements DialogInterface.OnClickListener {
    public DialogCancelListener (MainActivity activity) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}

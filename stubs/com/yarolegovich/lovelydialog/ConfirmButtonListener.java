// Stand-in for an info dialog library (not served by any registry): the dialog's button listener.
package com.yarolegovich.lovelydialog;

import android.content.Context;
import android.view.View;

public class ConfirmButtonListener implements View.OnClickListener {
    public final LovelyInfoDialog dialog;

    public ConfirmButtonListener(LovelyInfoDialog dialog) {
        this.dialog = dialog;
    }

    /** Remembers "don't show again" when ticked, then dismisses the dialog. */
    @Override
    public void onClick(View v) {
        if (dialog.dontShowAgainCheckbox.isChecked()) {
            dialog.getContext().getSharedPreferences(LovelyInfoDialog.PREFS, Context.MODE_PRIVATE).edit()
                    .putBoolean("hide_" + dialog.infoDialogId, true).apply();
        }
        dialog.dialog.dismiss();
    }
}

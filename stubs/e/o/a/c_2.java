// Stand-in for an info dialog library (not served by any registry): the dialog's button listener.
package e.o.a;

import android.content.Context;
import android.view.View;

public class c_2 implements View.OnClickListener {
    public final d_2 dialog;

    public c_2(d_2 dialog) {
        this.dialog = dialog;
    }

    /** Remembers "don't show again" when ticked, then dismisses the dialog. */
    @Override
    public void onClick(View v) {
        if (dialog.f.isChecked()) {
            dialog.a().getSharedPreferences(d_2.PREFS, Context.MODE_PRIVATE).edit()
                    .putBoolean("hide_" + dialog.h, true).apply();
        }
        dialog.dialog.dismiss();
    }
}

// Stand-in for an info dialog library (not served by any registry): a dialog with a coloured
// header, icon, title, message, "don't show again" box and one button, built in code.
package com.yarolegovich.lovelydialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class LovelyInfoDialog {
    public static final String PREFS = "info_dialog";

    public final Context context;
    public Dialog dialog;
    public View content;
    public ImageView iconView;
    public TextView titleView;
    public TextView messageView;
    public CheckBox dontShowAgainCheckbox;
    public Button confirmButton;
    public int infoDialogId = 0;

    public LovelyInfoDialog(Context context) {
        this.context = context;
        float dp = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * dp);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        FrameLayout header = new FrameLayout(context);
        header.setId(R.id.ld_color_area);
        header.setBackgroundColor(Color.DKGRAY);
        header.setPadding(pad, pad, pad, pad);
        iconView = new ImageView(context);
        int icon = (int) (48 * dp);
        header.addView(iconView, new FrameLayout.LayoutParams(icon, icon, Gravity.CENTER));
        root.addView(header, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(pad, pad, pad, 0);
        root.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        ScrollView scroll = new ScrollView(context);
        messageView = new TextView(context);
        messageView.setTextColor(Color.DKGRAY);
        messageView.setPadding(pad, pad, pad, pad);
        scroll.addView(messageView);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                0, 1f));

        // The checkbox is always visible here, whereas the library keeps it hidden until the
        // don't-show-again option is enabled for a dialog id.
        dontShowAgainCheckbox = new CheckBox(context);
        dontShowAgainCheckbox.setText("Don't show again");
        dontShowAgainCheckbox.setTextColor(Color.BLACK);
        LinearLayout.LayoutParams boxParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        boxParams.leftMargin = pad;
        root.addView(dontShowAgainCheckbox, boxParams);

        confirmButton = new Button(context);
        confirmButton.setText("OK");
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.setMargins(pad, pad / 2, pad, pad);
        root.addView(confirmButton, buttonParams);

        content = root;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
    }

    public Context getContext() {
        return context;
    }

    public View findView(int id) {
        return content.findViewById(id);
    }

    /** Shows the dialog unless "don't show again" was ticked for this id earlier. */
    public void show() {
        // The stored flag is checked even when no id was chosen, so dialogs left at id 0 share one
        // flag; the library shows the dialog without checking when no id is set.
        boolean hidden = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getBoolean("hide_" + infoDialogId, false);
        if (!hidden) {
            dialog.show();
        }
    }
}

/*
 * Handles a dialog button by setting the top icons of the TextFragment's text-color, edit-text and
 * text-background buttons, whichever button was pressed.
 */
package app.editor;

import android.content.DialogInterface;

import com.velritia.storymaker.storyart.R;

public class ResetTextIconsDialogListener implements DialogInterface.OnClickListener {
    public final TextFragment fragment;

    public ResetTextIconsDialogListener(TextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The arguments are left, top, right and bottom resource ids, and 0 means no drawable, so
        // only a top icon is set.
        fragment.textColorButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_color_text, 0, 0);
        fragment.editTextButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_text_reenter, 0, 0);
        fragment.textBackgroundButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_text_background, 0, 0);
    }
}

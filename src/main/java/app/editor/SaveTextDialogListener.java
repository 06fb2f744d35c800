/*
 * Handles a dialog button by copying the typed text into the activity's selected text item and
 * into the matching textTags entry. It then sets the same three TextFragment button icons that
 * ResetTextIconsDialogListener sets.
 */
package app.editor;

import android.content.DialogInterface;
import android.widget.EditText;

import com.velritia.storymaker.storyart.R;

public class SaveTextDialogListener implements DialogInterface.OnClickListener {
    public final TextFragment fragment;
    public final EditText textInput;

    public SaveTextDialogListener(TextFragment fragment, EditText textInput) {
        this.fragment = fragment;
        this.textInput = textInput;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // selectedIndex must be valid for both textItems and textTags, or the array access or the
        // list set throws.
        fragment.activity.textItems[fragment.activity.selectedIndex].setText(textInput.getText().toString());
        fragment.activity.textTags.set(fragment.activity.selectedIndex, textInput.getText().toString());
        fragment.textColorButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_color_text, 0, 0);
        fragment.editTextButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_text_reenter, 0, 0);
        fragment.textBackgroundButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_text_background, 0, 0);
    }
}

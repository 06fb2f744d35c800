/*
 * On click, pops the most recent back-stack entry through the activity held by a TextFragment.
 */
package app.editor;

import android.view.View;

public class TextDoneClickListener implements View.OnClickListener {
    public final TextFragment fragment;

    public TextDoneClickListener(TextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.getSupportFragmentManager().popBackStack();
    }
}

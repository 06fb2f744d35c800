/*
 * On click, pops the most recent back-stack entry from the support fragment manager of the
 * activity held by a BackgroundFragment.
 */
package app.editor;

import android.view.View;

public class BackgroundDoneClickListener implements View.OnClickListener {
    public final BackgroundFragment fragment;

    public BackgroundDoneClickListener(BackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.getSupportFragmentManager().popBackStack();

    }
}

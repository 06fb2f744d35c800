/*
 * On click, calls onBackPressed on the activity held by a StickersFragment, letting that
 * activity's back handling run.
 */
package app.editor;

import android.view.View;

public class BackClickListener implements View.OnClickListener {
    public final StickersFragment fragment;

    public BackClickListener(StickersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.activity.onBackPressed();
    }
}

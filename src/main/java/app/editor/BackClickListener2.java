/*
 * Routes a click to the back action of the activity held in the given PrivacyFragment's activity
 * field.
 */
package app.editor;

import android.view.View;

public class BackClickListener2 implements View.OnClickListener {


    public final PrivacyFragment activity;

    public BackClickListener2(PrivacyFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.activity.onBackPressed();
    }

}

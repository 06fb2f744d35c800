/*
 * Click handler that opens the TemplatesActivity navigation drawer from the START edge, which is
 * left in left-to-right layouts and right in right-to-left ones.
 */
package app.album.listener;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.velritia.storymaker.storyart.Activities.TemplatesActivity;

public class DrawerOpenClickListener implements View.OnClickListener {

    private final TemplatesActivity activity;

    public DrawerOpenClickListener(TemplatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

          TemplatesActivity.getDrawerLayout(activity).openDrawer(GravityCompat.START);

    }

}

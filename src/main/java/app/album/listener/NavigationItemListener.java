/*
 * Maps a tapped item in the TemplatesActivity navigation drawer to the matching activity action:
 * feedback email, privacy fragment, sharing, rating or the developer page. After any item, matched
 * or not, the drawer is closed.
 */
package app.album.listener;

import android.view.MenuItem;

import com.velritia.storymaker.storyart.Activities.TemplatesActivity;
import com.velritia.storymaker.storyart.R;
import com.google.android.material.navigation.NavigationView;

public class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {

    private final TemplatesActivity activity;

    public NavigationItemListener(TemplatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.feedback:

                activity.sendFeedbackEmail();

                break;

            case R.id.privacy_policy:
                activity.showPrivacyFragment();
                break;

            case R.id.shaqreapps:
                activity.shareApp();

                break;

            case R.id.rateus:

                activity.rateApp();
                break;

            case R.id.moreapps:

                activity.openDeveloperPage();
                break;

            // An id with no case does nothing here and still falls through to closing the drawer.
            default:
        }
        TemplatesActivity.getDrawerLayout(activity).closeDrawers();
        // Returning true marks the item as handled for every id, including unmatched ones.
        return true;
    }
}

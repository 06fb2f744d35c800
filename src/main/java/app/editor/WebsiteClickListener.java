package app.editor;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the studio website in any app that can view the link.
 */
public class WebsiteClickListener implements View.OnClickListener{


    public final PrivacyFragment activity;

    public WebsiteClickListener(PrivacyFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        Intent webintent = new Intent(Intent.ACTION_VIEW);
        webintent.setData(Uri.parse("https://studio.example/"));
        // start the activity through the fragment's host. A click while the fragment has no host
        // throws instead of starting anything.
        activity.startActivity(webintent);
    }
}

/*
 * Shows the privacy screen inside a TemplatesActivity. It inflates privacy_fragment, resolves the
 * host activity, and passes this fragment to WebsiteClickListener for the link text and to
 * BackClickListener2 for the agree button.
 */
package app.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velritia.storymaker.storyart.Activities.TemplatesActivity;
import com.velritia.storymaker.storyart.R;

public class PrivacyFragment extends Fragment {
    public TemplatesActivity activity ;
    public Button agreeButton;
    public TextView hyperlinkView;

    public PrivacyFragment() {
    }

    public PrivacyFragment(TemplatesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(com.velritia.storymaker.storyart.R.layout.privacy_fragment, container, false);
        // With the no-argument constructor, activity is still null, so it is taken from the
        // attached host. That host must be a TemplatesActivity, or the cast throws.
        if (activity == null){
            activity = (TemplatesActivity) getActivity();
        }

        agreeButton = view.findViewById(R.id.agree);
        hyperlinkView = view.findViewById(R.id.hyperlink);
        hyperlinkView.setOnClickListener(new WebsiteClickListener(this));
        agreeButton.setOnClickListener(new BackClickListener2(this));
        return view;

    }

}

/*
 * Handles a tap on one template thumbnail. If the activity's interstitial ad is loaded, the ad is
 * shown and a ProcessingLaunchCallback is attached to open Processing_Activity when it closes.
 * Otherwise the activity is opened at once with the same extras.
 */
package app.story.list;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.velritia.storymaker.storyart.Activities.Processing_Activity;

import app.assets.AssetLists;

public class TemplateClickListener implements View.OnClickListener {
    public final TemplateAdapter owner;
    public final int position;

    public TemplateClickListener(TemplateAdapter owner, int position) {
        this.owner=owner;
        this.position=position;
    }

    public void onClick(View v) {
            if(owner.activity.interstitialAd.isLoaded()){
                owner.activity.interstitialAd.show();
                // The callback is attached right after show(), so the launch waits for the ad to
                // close rather than happening here; the callback also reloads the next ad.
                owner.activity.interstitialAd
                        .setAdListener(new ProcessingLaunchCallback(this));
            }else{
                Log.d("myfilters","Category Name -> "+owner.categoryName);
                Log.d("myfilters","Category Position -> "+owner.categoryPosition+ "  "+ position);
                // This is stored on the adapter and overwritten on each tap. KEY_SOURCE_PATH is sent as
                // an empty string.
                owner.launchIntent = new Intent(owner.context, Processing_Activity.class);
                // position is the row index captured when the thumbnail was bound.
                owner.launchIntent.putExtra(AssetLists.KEY_STORY_ID,position);
                owner.launchIntent.putExtra(AssetLists.KEY_SOURCE_PATH,"");
                owner.launchIntent.putExtra(AssetLists.KEY_SELECTED_TAG,owner.categoryName);
                owner.launchIntent.putExtra(AssetLists.KEY_TEMPLATE_ID,owner.categoryPosition);
                owner.context.startActivity(owner.launchIntent);
            }
    }

}

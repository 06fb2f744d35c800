/*
 * Runs when the interstitial ad shown by a TemplateClickListener is closed. It asks the
 * TemplatesActivity to load the next ad, then opens Processing_Activity with the same extras the
 * listener sends when no ad is ready.
 */
package app.story.list;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.velritia.storymaker.storyart.Activities.Processing_Activity;

import app.assets.AssetLists;

public class ProcessingLaunchCallback extends AdListener {

    public final TemplateClickListener owner;

    public ProcessingLaunchCallback(TemplateClickListener ownerListener) {
        this.owner = ownerListener;
    }

    @Override
    public void onAdClosed() {
        // owner is the TemplateClickListener and owner.owner is its TemplateAdapter; the tapped
        // position comes from the listener, and the category name and position come from the
        // adapter.
        this.owner.owner.activity.loadInterstitialAd();
        Log.d("myfilters", "Category Name -> " + this.owner.owner.categoryName);
        Log.d("myfilters", "Category Position -> " + this.owner.owner.categoryPosition + "  " + this.owner.position);
        this.owner.owner.launchIntent = new Intent(this.owner.owner.context, Processing_Activity.class);
        this.owner.owner.launchIntent.putExtra(AssetLists.KEY_STORY_ID, this.owner.position);
        this.owner.owner.launchIntent.putExtra(AssetLists.KEY_SOURCE_PATH, "");
        this.owner.owner.launchIntent.putExtra(AssetLists.KEY_SELECTED_TAG, this.owner.owner.categoryName);
        this.owner.owner.launchIntent.putExtra(AssetLists.KEY_TEMPLATE_ID, this.owner.owner.categoryPosition);
        this.owner.owner.context.startActivity(this.owner.owner.launchIntent);
    }

}

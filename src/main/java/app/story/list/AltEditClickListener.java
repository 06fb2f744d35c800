package app.story.list;

import android.content.Intent;
import android.view.View;

import app.assets.AssetLists;
import com.velritia.storymaker.storyart.Activities.Processing_Activity;

/**
 * Opens the processing screen for the StoryAlbumAdapter's current item, named without the image
 * extension.
 */
public class AltEditClickListener implements View.OnClickListener {
    public final StoryAlbumAdapter adapter;

    public AltEditClickListener(StoryAlbumAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent processingIntent = new Intent(adapter.activity, Processing_Activity.class);
        processingIntent.putExtra(AssetLists.KEY_SOURCE_PATH, "device");
        processingIntent.putExtra(AssetLists.KEY_TEMPLATE_ID, 101);
        // Every ".png" and ".jpg" is removed, so "trip.png" becomes "trip". currentItem must have
        // been set by a thumbnail tap.
        processingIntent.putExtra(AssetLists.KEY_SELECTED_TAG, adapter.currentItem.name.replace(".png","").replace(".jpg",""));
        processingIntent.putExtra(AssetLists.KEY_STORY_ID, 101);
        adapter.activity.startActivity(processingIntent);
        // Finishes the album so it does not remain beneath the processing screen.
        adapter.activity.finish();
    }
}

package app.story.list;

import android.content.Intent;
import android.view.View;

import app.assets.AssetLists;
import com.velritia.storymaker.storyart.Activities.Processing_Activity;

/**
 * Opens the processing screen for the story of the button's StoryAlbumAdapter card, named
 * without the image extension.
 */
public class AltEditClickListener implements View.OnClickListener {
    public final StoryAlbumAdapter adapter;
    public final int position;

    public AltEditClickListener(StoryAlbumAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent processingIntent = new Intent(adapter.activity, Processing_Activity.class);
        processingIntent.putExtra(AssetLists.KEY_SOURCE_PATH, "device");
        processingIntent.putExtra(AssetLists.KEY_TEMPLATE_ID, 101);
        // Every ".png" and ".jpg" is removed, so "trip.png" becomes "trip".
        processingIntent.putExtra(AssetLists.KEY_SELECTED_TAG, adapter.items.get(position).name.replace(".png","").replace(".jpg",""));
        processingIntent.putExtra(AssetLists.KEY_STORY_ID, 101);
        adapter.activity.startActivity(processingIntent);
        // Finishes the album so it does not remain beneath the processing screen.
        adapter.activity.finish();
    }
}

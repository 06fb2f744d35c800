package app.story.list;

import android.content.Intent;
import android.view.View;

import app.assets.AssetLists;
import com.velritia.storymaker.storyart.Activities.Processing_Activity;

/**
 * Opens the processing screen for the story of the button's card, identified by its file name
 * without the image extension.
 */
public class EditClickListener implements View.OnClickListener {
    public final StoryAlbumAdapter2 adapter;
    public final int position;

    public EditClickListener(StoryAlbumAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent processingIntent = new Intent(adapter.activity, Processing_Activity.class);
        processingIntent.putExtra(AssetLists.KEY_SOURCE_PATH, "device");
        processingIntent.putExtra(AssetLists.KEY_TEMPLATE_ID, 101);
        // Every ".png" and ".jpg" is removed from the name, so "trip.png" becomes "trip".
        processingIntent.putExtra(AssetLists.KEY_SELECTED_TAG, adapter.items.get(position).name.replace(".png","").replace(".jpg",""));
        processingIntent.putExtra(AssetLists.KEY_STORY_ID, 101);
        adapter.activity.startActivity(processingIntent);
        // The album is finished, so it does not stay beneath the processing screen.
        adapter.activity.finish();
    }
}

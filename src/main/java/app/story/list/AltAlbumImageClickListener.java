package app.story.list;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Toggles one card of StoryAlbumAdapter between title and edit buttons, and records the tapped
 * item in currentItem.
 */
public class AltAlbumImageClickListener implements View.OnClickListener {
    public final StoryAlbumAdapter adapter;
    public final int position;
    public final RecyclerView.ViewHolder holder;

    public AltAlbumImageClickListener(StoryAlbumAdapter adapter, int position, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Log.d(adapter.logTag,"Click on imageView");
        // currentItem is adapter-wide; the edit, share and delete buttons act on their own card.
        adapter.currentItem = adapter.items.get(position);
        // Each card toggles from its own state, so a tap on another card shows that card's buttons.
        if(((StoryAlbumAdapter.AlbumViewHolder) holder).editLayout.getVisibility() != View.VISIBLE) {
            ((StoryAlbumAdapter.AlbumViewHolder) holder).titleLayout.setVisibility(View.INVISIBLE);
            ((StoryAlbumAdapter.AlbumViewHolder) holder).editLayout.setVisibility(View.VISIBLE);
            adapter.pending = true;
        }
        else {
            ((StoryAlbumAdapter.AlbumViewHolder) holder).titleLayout.setVisibility(View.VISIBLE);
            ((StoryAlbumAdapter.AlbumViewHolder) holder).editLayout.setVisibility(View.INVISIBLE);
            adapter.pending = false;
        }



    }
}

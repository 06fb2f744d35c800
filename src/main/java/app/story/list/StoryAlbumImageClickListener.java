package app.story.list;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Toggles one album card between its title bar and its edit buttons, and records the tapped item
 * for those buttons.
 */
public class StoryAlbumImageClickListener implements View.OnClickListener {
    public final StoryAlbumAdapter2 adapter;
    public final int position;
    public final RecyclerView.ViewHolder holder;

    public StoryAlbumImageClickListener(StoryAlbumAdapter2 adapter, int position, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Log.d(adapter.logTag,"Click on imageView");
        // selectedItem is adapter-wide; the edit, share and delete buttons act on their own card.
        adapter.selectedItem = adapter.items.get(position);
        // Each card toggles from its own state, so a tap on another card shows that card's buttons.
        if(((StoryAlbumAdapter2.AlbumViewHolder) holder).editLayout.getVisibility() != View.VISIBLE) {
            ((StoryAlbumAdapter2.AlbumViewHolder) holder).titleLayout.setVisibility(View.INVISIBLE);
            ((StoryAlbumAdapter2.AlbumViewHolder) holder).editLayout.setVisibility(View.VISIBLE);
            adapter.isEditVisible = true;
        }
        else {
            ((StoryAlbumAdapter2.AlbumViewHolder) holder).titleLayout.setVisibility(View.VISIBLE);
            ((StoryAlbumAdapter2.AlbumViewHolder) holder).editLayout.setVisibility(View.INVISIBLE);
            adapter.isEditVisible = false;
        }



    }
}

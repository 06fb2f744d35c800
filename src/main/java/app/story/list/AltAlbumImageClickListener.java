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
        // currentItem is adapter-wide, so the edit, share and delete buttons act on the last
        // tapped thumbnail.
        adapter.currentItem = adapter.items.get(position);
        // pending is one flag for the whole list. A tap on another card flips the state left by
        // the previous tap.
        if(!adapter.pending) {
            ((StoryAlbumAdapter.AlbumViewHolder) holder).titleLayout.setVisibility(View.INVISIBLE);
            ((StoryAlbumAdapter.AlbumViewHolder) holder).editLayout.setVisibility(View.VISIBLE);
            adapter.pending = true;
        }
        else if(adapter.pending==true){
            ((StoryAlbumAdapter.AlbumViewHolder) holder).titleLayout.setVisibility(View.VISIBLE);
            ((StoryAlbumAdapter.AlbumViewHolder) holder).editLayout.setVisibility(View.INVISIBLE);
            adapter.pending = false;
        }



    }
}

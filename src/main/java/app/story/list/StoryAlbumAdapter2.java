/*
 * Shows saved story images as cards in a RecyclerView and wires each card's controls. A bind
 * copies the item's name and paths into the adapter's current* fields and shows the name without
 * its image extension. It then loads the thumbnail with Glide and gives the thumbnail and each
 * button a new listener that holds this adapter and the bound position. Those listeners reach back
 * through the public items, activity and logTag fields and call openAlbum and shareFile. The
 * delete path also removes entries from items and sends the change notifications.
 */
package app.story.list;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.images.StoryItem;

import com.bumptech.glide.Glide;
import com.velritia.storymaker.storyart.Activities.MyStoryAlbum;
import com.velritia.storymaker.storyart.R;

import java.io.File;
import java.util.List;

public class StoryAlbumAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<StoryItem> items;
    public MyStoryAlbum activity;
    public Glide imageLoader;
    /**
     * Set only by a thumbnail tap. It is null until the first tap.
     */
    public  StoryItem selectedItem;
    /**
     * currentItem, currentName, currentId and currentPath are overwritten on every bind, so they
     * hold the most recently bound card, not the tapped one.
     */
    public  StoryItem currentItem;
    public String currentPath;
    public String currentName;
    public String currentId;
    public String logTag = "myfilters";
    /**
     * A single flag for the whole list; each card toggles from its own edit layout.
     */
    public boolean isEditVisible = false;
    /**
     * The list is kept by reference, so removals made through items also change the list the
     * caller passed in.
     */
    public StoryAlbumAdapter2(List<StoryItem>  items, MyStoryAlbum context) {
        this.items = items;
        this.activity = context;

    }

    /**
     * Only starts a new MyStoryAlbum. A caller that wants to replace the current screen finishes
     * the activity itself, as DeleteSuccessListener does.
     */
    public final void openAlbum() {

        Intent intent = new Intent(activity, MyStoryAlbum.class);
        activity.startActivity(intent);

    }

    /**
     * Builds an ACTION_SEND chooser with the file's URI as EXTRA_STREAM, typed image/png, plus a
     * text message. Any exception is printed, and no chooser opens.
     */
    public void shareFile(File path) {
        try {
            Log.d(logTag,"File name for share " + path);
            Uri uri = Uri.fromFile(path);
            Log.d(logTag,"Uri value is -> " + uri);
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "For create free story with latest, beautiful and trending templates follow the link below\nlink.example/app");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

            shareIntent.setType("image/png");
            shareIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(shareIntent, "Choose Media"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public int getItemViewType(final int position) {
        // Every card uses the same layout, so a single constant view type is enough.
        return 1;
    }


    public class AlbumViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public TextView nameView;
        public LinearLayout titleLayout;
        public LinearLayout editLayout;
        public  ImageButton editButton;
        public  ImageButton shareButton;
        public  ImageButton deleteButton;
        /**
         * The view IDs must exist in the inflated story_album_adapter layout, since the buttons
         * are used without null checks when binding.
         */
        public AlbumViewHolder(View view) {
            super(view);

            this.thumbnail = (ImageView)view.findViewById(R.id.media_img_bck);
            this.nameView = (TextView)view.findViewById(R.id.media_name);

            this.titleLayout = view.findViewById(R.id.titleLayout);
            this.editLayout = view.findViewById(R.id.editbtnLayout);
            this.deleteButton = (ImageButton) view.findViewById(R.id.btndelete);
            this.editButton = (ImageButton)view.findViewById(R.id.btnedit);
            this.shareButton = (ImageButton)view.findViewById(R.id.btnshare);

        }
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Log.d(logTag,"OnCreate is called");
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.story_album_adapter, parent, false);
            AlbumViewHolder holder = new AlbumViewHolder(itemView);
            // The holder is also stored as the view's tag, besides being returned to RecyclerView.
            itemView.setTag(holder);
            return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        Log.d(logTag,"bindView Called");
            // The item's path is what Glide loads and what the delete listener deletes, while
            // fullPath is only logged here.
            this.currentItem = this.items.get(position);
            this.currentName = currentItem.name;
            this.currentId = currentItem.path;
            this.currentPath = currentItem.fullPath;
            Log.d(logTag, "Name -> " + currentName + currentId + currentPath);

            ((AlbumViewHolder)holder).nameView.setText(this.currentName.replace(".png","").replace(".jpg",""));
            ((AlbumViewHolder)holder).thumbnail.setImageResource(R.color.AntiqueWhite);

            // The placeholder colour set just above clears any image left in a recycled view
            // before Glide loads this item's path into the thumbnail.
            Glide.with(this.activity).load(this.currentId).placeholder(R.color.AntiqueWhite).into(((AlbumViewHolder) holder).thumbnail);

            ((AlbumViewHolder)holder).thumbnail.setOnClickListener(new StoryAlbumImageClickListener(this,position,holder));

            ((AlbumViewHolder)holder).editButton.setOnClickListener(new EditClickListener(this,position));

            ((AlbumViewHolder)holder).shareButton.setOnClickListener(new ShareClickListener(this,position));

            ((AlbumViewHolder)holder).deleteButton.setOnClickListener(new DeleteClickListener(this,position));
        }


}

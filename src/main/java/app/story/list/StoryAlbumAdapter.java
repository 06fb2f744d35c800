/*
 * Lists saved story images as cards with a title, a picture, and edit, share and delete buttons.
 * Each bind reads a StoryItem, shows its name without image extensions and loads its path with
 * Glide. It also gives each button its own click listener carrying the row position. shareFile
 * sends one image file to other apps through a send intent started from the TemplatesActivity.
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

import com.velritia.storymaker.storyart.Activities.TemplatesActivity;
import com.velritia.storymaker.storyart.R;

import app.media.images.StoryItem;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

public class StoryAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


	public String logTag = "myfilters";
	/**
	 * selectedItem, itemName, imageUrl and itemPath are overwritten on every bind, so they hold
	 * the most recently bound row, not a tapped one.
	 */
	public StoryItem selectedItem;
	public List<StoryItem> items;
	public StoryItem currentItem;
	public String itemName;
	public String itemPath;
	public String imageUrl;
	public boolean pending = false;


	public Glide requestManager;
	public TemplatesActivity activity;

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Log.d(logTag,"OnCreate is called");
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.story_album_adapter,parent,false);
		AlbumViewHolder albumViewHolder = new AlbumViewHolder(view);
		// Storing the holder as the view's tag lets code that holds only the view get back to its
		// holder.
		view.setTag(albumViewHolder);
		return albumViewHolder;
	}

	public void shareFile(File file) {
    	try {
			Log.d(logTag,"File name for share " + file);
			// Builds a file URI; any exception from building or starting the intent is caught and
			// printed, so a failed share leaves no other trace.
			Uri uri = Uri.fromFile(file);
			Log.d(logTag,"Uri value is -> " + uri);
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_TEXT,"For create free story with latest, beautiful and trending templates follow the link below\napps.example/free");
			intent.putExtra(Intent.EXTRA_STREAM, uri);
			intent.setType("image/png");
			intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			this.activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getItemViewType(int position) {
		// Constant type: all rows use the one card layout.
		return 1;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		Log.d(logTag,"bindView Called");
		selectedItem = items.get(position);
		itemName = selectedItem.name;
		imageUrl = selectedItem.imageUrl;
		itemPath = selectedItem.path;
		Log.d(logTag,"Name -> "+itemName+imageUrl+itemPath);
		AlbumViewHolder holder1 = (AlbumViewHolder)holder;
		// Every occurrence of .png and .jpg is removed, wherever it appears: party.png becomes
		// party, and a.png.jpg becomes a.
		holder1.title.setText(itemName.replace(".png", "").replace(".jpg", ""));
		// The plain color covers the card until Glide replaces it with the image found at
		// itemPath, the item's path field.
		holder1.image.setImageResource(R.color.AntiqueWhite);
		String resourceImageUrl = imageUrl;
		Glide.with(activity).load(itemPath).placeholder(R.color.AntiqueWhite).into(holder1.image);

		// Each listener gets the position from this bind; the image listener also receives the
		// holder.
		holder1.image.setOnClickListener(new AltAlbumImageClickListener(this, position, holder));

		holder1.editButton.setOnClickListener(new AltEditClickListener(this, position));

		holder1.shareButton.setOnClickListener(new AltShareClickListener(this, position));


		holder1.deleteButton.setOnClickListener(new AltDeleteClickListener(this, position));

	}





	public StoryAlbumAdapter(List<StoryItem> items, TemplatesActivity activity){
		this.items = items;
		this.activity = activity;
	}

	@Override
	public int getItemCount() {
		// items must be non-null; a null list throws here.
		return this.items.size();
	}


	public class AlbumViewHolder extends RecyclerView.ViewHolder{

		public TextView title;
		public ImageView image;
		public LinearLayout titleLayout;
		public LinearLayout editLayout;

		public ImageButton deleteButton;
		public ImageButton editButton;
		public ImageButton shareButton;

		public AlbumViewHolder(View itemView) {
			super(itemView);

			image = (ImageView)itemView.findViewById(R.id.media_img_bck);
			title = (TextView)itemView.findViewById(R.id.media_name);

			titleLayout = (LinearLayout)itemView.findViewById(R.id.titleLayout);
			editLayout = (LinearLayout)itemView.findViewById(R.id.editbtnLayout);

			deleteButton = (ImageButton)itemView.findViewById(R.id.btndelete);
			editButton = (ImageButton)itemView.findViewById(R.id.btnedit);
			shareButton = (ImageButton)itemView.findViewById(R.id.btnshare);
		}
	}
}

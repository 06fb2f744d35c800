/*
 * Builds the stories gallery screen: it inflates the layout, asks the media scanner to index the
 * app's image folder, wires the header back button and hands the fragment to an ImageLoadTask that
 * it starts. The host activity comes from the constructor or, when none was given, from
 * getActivity() during onCreateView. The recycler view, empty-state view and activity fields are
 * all set here before the task starts, so anything reading them from this fragment afterwards
 * finds them filled.
 */
package app.editor;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.media.images.ImageScanner;
import app.media.images.StoryItem;
import app.story.list.StoryAlbumAdapter;

import com.velritia.storymaker.storyart.Activities.TemplatesActivity;

import java.util.List;

public class MyStoriesFragment extends Fragment implements View.OnClickListener {

    public String logTag = "myfilters";
    public RecyclerView recyclerView;
    public TemplatesActivity activity;
    public StoryAlbumAdapter modelObj;
    public ImageScanner adapter;

    public TextView emptyView;

    public List<StoryItem> storyItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(com.velritia.storymaker.storyart.R.layout.mystories_fragment, container, false);
        // Only filled when the no-argument constructor left it null; the cast fails if the host is
        // not a TemplatesActivity.
        if (activity == null) {
            activity = (TemplatesActivity) getActivity();
        }

        try {
            final String path = Environment.getExternalStorageDirectory()+"/My_Story_Maker/Images/";
            // Scans the folder path with the png mime type, and results go to a FolderScanListener
            // holding this fragment.
            MediaScannerConnection.scanFile(getActivity(), new String[]{path}, new String[]{"image/png"}, new FolderScanListener(this));

            // Also broadcasts the older scan-file intent for the same folder, given as a file URI.
            Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scanFileIntent.setData(Uri.parse("file://" + path));
            getActivity().sendBroadcast(scanFileIntent);

            Log.d("Album", "onClick: fragment called" + Environment.getExternalStorageDirectory() + "/My_Story_Maker/Images/");
        }
        catch (Exception e){
            // scanning the image folder is best effort
        }

        recyclerView = view.findViewById(com.velritia.storymaker.storyart.R.id.recyclerViewGallery);
        emptyView = view.findViewById(com.velritia.storymaker.storyart.R.id.nostoryfound);

        // The empty message starts hidden each time the view is created.
        emptyView.setVisibility(View.GONE);

        ImageButton likes = view.findViewById(com.velritia.storymaker.storyart.R.id.btnback);
        likes.setOnClickListener(this);

        new ImageLoadTask(this).execute();

        return view;
    }

    /** The header's back button does what the system back does on this screen. */
    @Override
    public void onClick(View v) {
        getActivity().onBackPressed();
    }

    public static String getLogTag(MyStoriesFragment fragment) {
        return fragment.logTag;
    }

    //constructor
    public MyStoriesFragment() {

    }

    //constructor
    public MyStoriesFragment(TemplatesActivity activity) {
        // With the no-argument constructor, onCreateView takes the hosting activity.
        this.activity = activity;
    }
}

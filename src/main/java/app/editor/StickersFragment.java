/*
 * Builds the sticker picker. onCreateView fills a staggered grid from
 * AssetLists.getStickerNames(), using 5 columns on large screens and 3 otherwise, and routes taps
 * through StickerItemClickListener to applyStickerAt. That method decodes the chosen item as an
 * image URI, adds the bitmap to the activity's stickerLayout and pops the back stack. The back
 * button instead calls the activity's onBackPressed.
 */
package app.editor;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.velritia.storymaker.storyart.Activities.Processing_Activity;
import com.velritia.storymaker.storyart.R;

import app.assets.AssetLists;
import app.story.list.StickerListAdapter;
import app.ui.touch.RecyclerItemClickListener;

import java.util.ArrayList;

public class StickersFragment extends  Fragment {

    public RecyclerView stickersRecycler;
    public Processing_Activity activity;
    public StickerListAdapter stickerAdapter;
    public StaggeredGridLayoutManager gridLayoutManager;
    public ImageButton backButton;
    public ArrayList<String> stickerNames = new ArrayList<>();
    public StickersFragment() {
    }

    public StickersFragment(Processing_Activity activity){
        this.activity=activity;
    }

    /**
     * Any exception, such as a bad position or an unreadable URI, is caught and printed before
     * addSticker and popBackStack run. Nothing is added then, and the back stack is not popped.
     */
    public final void applyStickerAt(int i, StickerListAdapter mAdapter) {
        try{
            Bitmap b= MediaStore.Images.Media.getBitmap(activity.getContentResolver(), Uri.parse(mAdapter.items.get(i)));
            new BitmapDrawable(getResources(),b);
            activity.stickerLayout.addSticker(b);
            activity.getSupportFragmentManager().popBackStack();
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {

        View view = layoutInflater.inflate( R.layout.stickers_fragment, container, false);
        // The no-argument constructor leaves activity null, so it is taken from the host; that
        // host must be a Processing_Activity, or the cast throws.
        if (activity == null ){
            activity = (Processing_Activity) getActivity();
        }
        stickersRecycler=view.findViewById(R.id.StickersRecylerView);
        backButton=view.findViewById(R.id.btnback_fromsticker);

        stickerNames= AssetLists.getStickerNames();
        gridLayoutManager = AssetLists.isLargeScreen(getActivity())? new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL)
                : new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);

        stickerAdapter=new StickerListAdapter(getActivity(),stickersRecycler,gridLayoutManager);
        // Names are appended after the adapter's existing items. An empty name list makes addAll
        // return false, so no insert notice is sent.
        int size = stickerAdapter.items.size();
        if (stickerAdapter.items.addAll(stickerNames)) {
            stickerAdapter.notifyItemRangeInserted(size, stickerNames.size());
        }
        stickersRecycler.setHasFixedSize(true);
        stickersRecycler.setLayoutManager(gridLayoutManager);
        stickersRecycler.setAdapter(stickerAdapter);
        stickersRecycler.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new StickerItemClickListener(this)));


        backButton.setOnClickListener(new BackClickListener(this));

        return view;
    }
}

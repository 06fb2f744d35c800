/*
 * Builds the background editing panel: it inflates the layout, fills a horizontal texture list
 * from AssetLists and wires each control to a small listener class that holds this fragment. A
 * picked color goes through ColorSelectedListener to activity.applyBackgroundColor, and a tapped
 * texture goes through TextureItemClickListener to applyTexture. An image result with request code
 * 500 is decoded in onActivityResult and passed to activity.showBackgroundBitmap. The show and
 * hide listeners toggle solidColorLayout and textureLayout. The activity field must be set, by the
 * constructor or by onCreateView, before the callbacks that read it run.
 */
package app.editor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velritia.storymaker.storyart.Activities.Processing_Activity;
import com.velritia.storymaker.storyart.R;
import com.rainliu.colorpicker.ColorPickerView;

import app.assets.AssetLists;
import app.story.list.TextureListAdapter;
import app.ui.touch.RecyclerItemClickListener;

import java.util.ArrayList;

public class BackgroundFragment extends Fragment {

    /**
     * Tag used for Log.d here and by ColorSelectedListener.
     */
    public String  logTag ="myfilters";
    /**
     * Set by the one-argument constructor or filled in onCreateView; read by applyTexture,
     * onActivityResult, ColorSelectedListener and BackgroundDoneClickListener.
     */
    public Processing_Activity activity ;
    public ImageButton closeButton,closeColorButton,closeTextureButton;
    public LinearLayout solidColorLayout,textureLayout;
    public TextView galleryButton;
    public TextView colorButton;
    public TextView textureButton;
    public ColorPickerView colorPicker;
    public RecyclerView textureRecycler;
    public TextureListAdapter textureAdapter;
    public LinearLayoutManager layoutManager;
    /**
     * Replaced in onCreateView by AssetLists.getTextureNames(); the initial empty list only covers
     * the time before that.
     */
    public ArrayList<String> textureNames = new ArrayList<>();
    /**
     * URI from the last accepted request-500 result; null until one arrives.
     */
    public Uri backgroundUri;

    /**
     * Leaves activity null, so onCreateView takes it from getActivity().
     */
    public BackgroundFragment() {
    }

    public BackgroundFragment(Processing_Activity activity) {
        this.activity=activity;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {

        View view = layoutInflater.inflate( R.layout.background_fragment, container, false);
        closeButton = (ImageButton) view.findViewById(R.id.btnCross);
        colorPicker = view.findViewById(R.id.rteColorPalette);
        colorButton = view.findViewById(R.id.btncolor);
        galleryButton = view.findViewById(R.id.btngallery);
        textureButton = view.findViewById(R.id.btntextture);
        solidColorLayout = view.findViewById(R.id.solidColorLayout);
        textureLayout = view.findViewById(R.id.TextureLayout);
        closeColorButton=view.findViewById(R.id.btnCross_colorLayout);
        closeTextureButton=view.findViewById(R.id.btnCross_textureLayout);
        textureRecycler=view.findViewById(R.id.texture_recyclerView);
        textureNames= AssetLists.getTextureNames();
        // Uses the passed-in activity as context. With the no-arg constructor (a re-creation by
        // the system) it is the hosting activity.
        if (activity == null) {
            activity = (Processing_Activity) getActivity();
        }
        layoutManager=new LinearLayoutManager(activity,RecyclerView.HORIZONTAL,false);
        textureAdapter=new TextureListAdapter(activity,textureRecycler,layoutManager);
        // Names are appended after whatever the adapter already holds. With 0 existing items and
        // 12 names, the insert notice covers positions 0 to 11. An empty name list makes addAll
        // return false, so no notice is sent.
        int size = textureAdapter.items.size();
        if (textureAdapter.items.addAll(textureNames)) {
            textureAdapter.notifyItemRangeInserted(size, textureNames.size());
        }
        // Tells the RecyclerView that adapter content changes do not change its own size.
        textureRecycler.setHasFixedSize(true);
        textureRecycler.setLayoutManager(layoutManager);
        textureRecycler.setAdapter(textureAdapter);
        // Taps on list items reach TextureItemClickListener, which calls applyTexture with the
        // position it receives.
        textureRecycler.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new TextureItemClickListener(this)));

        closeTextureButton.setOnClickListener(new HideTextureLayoutClickListener(this));
        closeColorButton.setOnClickListener(new HideSolidColorLayoutClickListener(this));
        colorPicker.setColorPickerListener(new ColorSelectedListener(this));
        textureButton.setOnClickListener(new ShowTextureLayoutClickListener(this));

        colorButton.setOnClickListener(new ShowSolidColorLayoutClickListener(this));

        galleryButton.setOnClickListener(new GalleryClickListener(this));

        closeButton.setOnClickListener(new BackgroundDoneClickListener(this));
        return view;
    }

    /**
     * Treats the adapter item at i as a URI string, decodes it through the activity's content
     * resolver and hands the bitmap to activity.applyBackgroundBitmap. Any failure, such as a bad
     * index or an unreadable URI, is only printed, and applyBackgroundBitmap is then not called.
     */
    public void applyTexture(int i, TextureListAdapter textureAdapter) {
            try {
                Bitmap b= MediaStore.Images.Media.getBitmap(activity.getContentResolver(), Uri.parse(textureAdapter.items.get(i)));
                activity.applyBackgroundBitmap(b);

            }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request code 500 with RESULT_OK and non-null data is handled; any other result,
        // including a cancelled pick, is ignored.
        if(requestCode == 500 && resultCode == Activity.RESULT_OK && null != data) {
            Log.d(this.logTag,"Enter into background image check");
            try {
                backgroundUri = data.getData();
                // backgroundUri is already stored at this point, so it keeps the new URI even if
                // decoding here throws.
                Bitmap b= MediaStore.Images.Media.getBitmap(activity.getContentResolver(), backgroundUri);
                activity.showBackgroundBitmap(b);
             } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}

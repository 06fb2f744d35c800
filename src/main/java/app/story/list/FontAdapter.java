/*
 * Shows a scrollable list of font names, each row drawn in its own typeface loaded from the app's
 * assets, and marks one row as selected by its text color. onBindViewHolder pairs each position
 * with an asset file name from getFontNames and uses that name for both the typeface and the row's
 * tag. It also gives each row a FontClickListener. A tap goes through that listener, which updates
 * selectedPosition, rebinds all rows and passes the tagged file name to the TextFragment callback.
 */
package app.story.list;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velritia.storymaker.storyart.Activities.Processing_Activity;
import com.velritia.storymaker.storyart.R;

import app.editor.TextFragment;

import java.util.ArrayList;
import java.util.List;

public class FontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<String> fontNames;
    /**
     * Holds the typeface of the most recently bound row; each bind overwrites it.
     */
    public Typeface typeface;
    public Processing_Activity activity;
    /**
     * Row whose text is drawn black; every other row uses the year color. It starts at 0, so the
     * first row shows as selected before any tap.
     */
    public int selectedPosition=0;
    public TextFragment callback;

    private final class FontItemClickListener implements View.OnClickListener {
        public void onClick(View v) {
            String name = (String) v.getTag();
            FontAdapter.this.callback.applyFontFromPath(name);
        }
    }


    public class FontViewHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public FontViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.text_view);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fonts_items_row, parent, false);
        return new FontViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        FontViewHolder viewHolder = (FontViewHolder) holder;
        // The typeface and tag come from the fixed asset list, while the visible text comes from
        // fontNames, so a row shows its own font only when both lists share one order. A position
        // of 28 or more throws inside this block; the exception is printed and the row keeps its
        // earlier text, typeface and tag, but the listener and color below are still set.
        try {
            typeface = Typeface.createFromAsset(activity.getAssets(),
                    getFontNames().get(position));
            viewHolder.label.setTypeface(typeface);
            viewHolder.label.setText(fontNames.get(position));
            viewHolder.label.setTag(getFontNames().get(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new listener per bind captures this position; rebinding after notifyDataSetChanged
        // keeps it current.
        viewHolder.label.setOnClickListener(new FontClickListener(this,position));
        if (selectedPosition == position) {
            viewHolder.label.setTextColor(activity.getResources()
                    .getColor(R.color.black));
        } else {
            viewHolder.label.setTextColor(activity.getResources()
                    .getColor(R.color.year));
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows fontNames, not the 28-entry asset list.
        return fontNames.size();
    }

    public FontAdapter(List<String> items, Processing_Activity activity,TextFragment callback) {
        new FontItemClickListener();
        this.fontNames = items;
        this.activity = activity;
        this.callback=callback;
    }


    /**
     * Builds a fresh list of 28 asset file names, indexes 0 to 27, on each call; the index is the
     * row position that maps to that font file.
     */
    public List<String> getFontNames() {
        List<String> fontList = new ArrayList<>();
        fontList.add(0, "ComicRelief.ttf");
        fontList.add(1, "alba.TTF");
        fontList.add(2, "Ananda_personal.ttf");
        fontList.add(3, "Arciform.otf");
        fontList.add(4, "Bickham.otf");
        fontList.add(5, "Oh_Whale.ttf");
        fontList.add(6, "MaiandraGDDemiBold.ttf");
        fontList.add(7, "SquareAntiqua-Bold.ttf");
        fontList.add(8, "MonopolaScript.ttf");
        fontList.add(9, "MyriadPro_Bold.otf");
        fontList.add(10, "Sniglet Regular.otf");
        fontList.add(11, "Arvo-Regular.ttf");
        fontList.add(12, "Bira_PERSONAL_USE_ONLY.ttf");
        fontList.add(13, "PermanentMarker.ttf");
        fontList.add(14, "Storyboo.TTF");
        fontList.add(15, "Opificio_rounded.ttf");
        fontList.add(16, "OleoScript-Regular.ttf");
        fontList.add(17, "Chicle-Regular.ttf");
        fontList.add(18,"GNEC____.TTF");
        fontList.add(19, "muchomacho.ttf");
        fontList.add(20, "AveBetwan_PERSONAL_USE.ttf");
        fontList.add(21, "Baby_YoureAStar.ttf");

        fontList.add(22, "CANDYCAN.TTF");
        fontList.add(23, "BrockScript.ttf");
        fontList.add(24, "RiseofKingdom.ttf");
        fontList.add(25, "akaDora.ttf");
        fontList.add(26, "ThirstyRoughRegular.otf");
        fontList.add(27,"BirdsofParadise.ttf");

        return fontList;
    }
}

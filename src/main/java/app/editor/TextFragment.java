/*
 * Editing panel for one text sticker on the Processing_Activity canvas. onCreateView binds the
 * controls and fills the font list. When isExistingText is false it also creates a TextSticker in
 * activity.textItems at eventCount, adds it to saveLayout and selects it; otherwise it works on
 * the sticker already at activity.selectedIndex. Every later click acts on
 * textItems[selectedIndex]. Style toggles go through applyTextStyle and font picks through
 * applyFontFromPath; both build the typeface on textInput and then copy it to the sticker. Since
 * every path dereferences activity, activity must be set before the view is created.
 */
package app.editor;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.overlay.text.TextSticker;
import app.story.list.FontAdapter;
import com.velritia.storymaker.storyart.Activities.Processing_Activity;
import com.velritia.storymaker.storyart.R;
import com.rainliu.colorpicker.ColorPickerView;

import java.util.ArrayList;
import java.util.List;

public class TextFragment extends Fragment implements View.OnClickListener {
    /**
     * Host screen that owns the shared editing state read and written here: textItems,
     * selectedIndex, eventCount, textTags and saveLayout.
     */
    public Processing_Activity activity;
    public ImageButton boldButton;
    public ImageButton italicButton;
    public ImageButton underlineButton;
    public ImageButton leftAlignButton;
    public ImageButton centerAlignButton;
    public ImageButton rightAlignButton;
    public ImageButton closeColorButton;
    public ImageButton closeTextButton;
    public ColorPickerView backgroundColorPicker;
    public ColorPickerView textColorPicker;
    /**
     * applyTextStyle and applyFontFromPath copy this field's typeface to the selected sticker, and
     * the underline button also toggles its paint flag.
     */
    public EditText textInput;
    /**
     * Background-colour panel; the tab buttons never leave both this panel and textColorPanel
     * shown at once.
     */
    public LinearLayout backgroundPanel;
    public LinearLayout textColorPanel;
    public TextView textColorButton;
    public TextView noColorButton;
    public TextView editTextButton;
    public TextView textBackgroundButton;
    public RecyclerView fontList;
    /**
     * Font names handed to FontAdapter, in display order. The list is cleared and refilled in
     * every onCreateView.
     */
    public List fontNames= new ArrayList();
    public String logTag="myfilters";
    /**
     * When false, onCreateView adds a new sticker; when true, the sticker at
     * activity.selectedIndex is edited as it is.
     */
    public boolean isExistingText;
    /**
     * Typeface style constant (NORMAL, BOLD, ITALIC or BOLD_ITALIC) last chosen by applyTextStyle,
     * or by applyFontFromPath from the selected text's flags, so switching font keeps bold and
     * italic.
     */
    public int styleIndex=0;


    /**
     * Leaves activity null and isExistingText false, so activity has to be assigned before
     * onCreateView runs.
     */
    public TextFragment() {
    }
    /**
     * act supplies the shared sticker state; check chooses between adding a new sticker and
     * editing the selected one.
     */
    public TextFragment(Processing_Activity act, boolean check){
        this.activity=act;
        isExistingText=check;
    }

    /**
     * Returns the fragment's logTag, which is "myfilters" unless changed.
     */
    public static String getLogTag(TextFragment fragment) {
        return fragment.logTag;
    }

    /**
     * Code for On Create View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        View rootView = inflater.inflate(R.layout.text_fragement, container, false);
        closeColorButton = (ImageButton) rootView.findViewById(R.id.btncrosscolorLayout);
        backgroundPanel = (LinearLayout) rootView.findViewById(R.id.TextBGLayout);
        textColorPanel = (LinearLayout) rootView.findViewById(R.id.textColorLayout);
        closeTextButton = (ImageButton) rootView.findViewById(R.id.btncrosstextFragment);
        textInput = (EditText) rootView.findViewById(R.id.edittext_dialog);
        fontList =(RecyclerView) rootView.findViewById(R.id.fontRecyclerView);
        textColorPicker = (ColorPickerView) rootView.findViewById(R.id.rteColorPalette);
        backgroundColorPicker = (ColorPickerView) rootView.findViewById(R.id.ColorPaletteBG);
        editTextButton = (TextView) rootView.findViewById(R.id.btneditText);
        textColorButton = (TextView) rootView.findViewById(R.id.btntextColor);
        textBackgroundButton = (TextView) rootView.findViewById(R.id.btntextBG);
        noColorButton = (TextView) rootView.findViewById(R.id.noColor);
        boldButton =(ImageButton)rootView.findViewById(R.id.btnbold);
        italicButton = (ImageButton) rootView.findViewById(R.id.btnItalic);
        underlineButton =(ImageButton)rootView.findViewById(R.id.btnUnderline);
        leftAlignButton = (ImageButton) rootView.findViewById(R.id.btnleftAlign);
        centerAlignButton = (ImageButton) rootView.findViewById(R.id.btncenterAlign);
        rightAlignButton = (ImageButton) rootView.findViewById(R.id.btnrightAlign);

        // Each colour picker gets its own listener object, built with this fragment. All other
        // controls except the text close button route to onClick below.
        textColorPicker.setColorPickerListener(new TextColorListener(this));
        backgroundColorPicker.setColorPickerListener(new TextBackgroundColorListener(this));
        boldButton.setOnClickListener(this);
        italicButton.setOnClickListener(this);
        underlineButton.setOnClickListener(this);
        leftAlignButton.setOnClickListener(this);
        centerAlignButton.setOnClickListener(this);
        rightAlignButton.setOnClickListener(this);
        editTextButton.setOnClickListener(this);
        textColorButton.setOnClickListener(this);
        textBackgroundButton.setOnClickListener(this);
        closeColorButton.setOnClickListener(this);
        noColorButton.setOnClickListener(this);
        // The text close button has its own TextDoneClickListener, so onClick has no case for
        // btncrosstextFragment.
        closeTextButton.setOnClickListener(new TextDoneClickListener(this));

        // The list is cleared first because onCreateView can run again on the same instance, and
        // the 28 names below would otherwise be appended a second time.
        fontNames.clear();
        fontNames.add("Comic");
        fontNames.add("alba");
        fontNames.add("Ananda Personal");
        fontNames.add("Archiform");
        fontNames.add("Bickham");
        fontNames.add("oh Whale");
        fontNames.add("MaiandraGDDemiBold");
        fontNames.add("SquareAntiqua-Bold");
        fontNames.add("MonopolaScript");
        fontNames.add("MyriadPro_Bold");
        fontNames.add("Sniglet Regular");
        fontNames.add("Arvo-Regular");
        fontNames.add("Bira PERSONAL");
        fontNames.add("PermanentMarker");
        fontNames.add("Storyboo");
        fontNames.add("Opificio_rounded");
        fontNames.add("OleoScript-Regular");
        fontNames.add("Chicle-Regular");
        fontNames.add("GNEC");
        fontNames.add("muchomacho");
        fontNames.add("AveBetwan");
        fontNames.add("Baby_YoureAStar");
        fontNames.add("CANDYCAN");
        fontNames.add("BrockScript");
        fontNames.add("RiseofKingdom");
        fontNames.add("akaDora");
        fontNames.add("ThirstyRoughRegular");
        fontNames.add("BirdsofParadise");

            // Adds a new sticker in the next free slot. For example, with eventCount 2 the sticker
            // goes into textItems[2] and gets identifier 2, its default tag is inserted at
            // textTags index 2, selectedIndex becomes 2 and eventCount ends at 3. eventCount is
            // raised only at the end so that all these uses share one index. textItems needs room
            // at that index and textTags must hold at least eventCount entries, or the array store
            // or List.add throws.
            if (isExistingText == false) {
                Log.d(logTag, "new text is added");
                activity.textItems[activity.eventCount] = new TextSticker(activity);
                activity.textItems[activity.eventCount].setText("Add Description\nFor Your Story");
                activity.selectedIndex=activity.eventCount;
                // The sticker takes the full width of saveLayout and the height of its content.
                activity.textItems[activity.eventCount].setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                activity.saveLayout.addView(activity.textItems[activity.eventCount]);
                activity.textItems[activity.eventCount].setIdentifier(activity.eventCount);
                // The asset path is stored next to the typeface because applyTextStyle reloads the
                // font from getFontpath on every bold or italic change.
                activity.textItems[activity.eventCount].setfontstyle(Typeface.createFromAsset(activity.getAssets(), "ComicRelief.ttf"));
                activity.textItems[activity.eventCount].setFontpath("ComicRelief.ttf");
                // List.add with an index inserts the tag and shifts any later tags up by one; it
                // does not overwrite.
                activity.textTags.add(activity.eventCount, "Add Description\nFor Your Story");
                // The sticker starts as plain black. Any shader is cleared so the solid colour
                // shows, and the fill is recorded as type "c" with value "000000", the six-digit
                // hex of 0.
                activity.textItems[activity.selectedIndex].setTextColor(Color.BLACK);
                activity.textItems[activity.selectedIndex].textPaint.setShader(null);
                activity.textItems[activity.selectedIndex].setText_fill_type("c");
                activity.textItems[activity.selectedIndex].setText_fill(String.format("%06X", 0));

                activity.textItems[activity.eventCount].setPosition(100,250,true);

                // Redraws the sticker with the settings above.
                activity.textItems[activity.selectedIndex].invalidate();
                activity.eventCount += 1;
            } else if (isExistingText == true) {
                Log.d(logTag, "Existing text is clicked");
            }

        // Fonts scroll horizontally; FontAdapter also receives this fragment so that picks can
        // reach applyFontFromPath.
        LinearLayoutManager llm_date =new LinearLayoutManager(activity);
        llm_date.setOrientation(LinearLayoutManager.HORIZONTAL);
        fontList.setLayoutManager(llm_date);
        FontAdapter adapter=new FontAdapter(fontNames, activity,this);
        fontList.setAdapter(adapter);
            // Highlights the alignment button that matches the selected sticker. The checks run
            // left, center, then right and stop at the first match; if none is set, all three keep
            // their layout icons.
            if(this.activity.textItems[this.activity.selectedIndex].isLeft())
            {
                this.leftAlignButton.setImageResource(R.drawable.btn_left_align_selected);
            }
            else  if(this.activity.textItems[this.activity.selectedIndex].isCenter())
            {
                this.centerAlignButton.setImageResource(R.drawable.btn_center_align_selected);
            }
            else if(this.activity.textItems[this.activity.selectedIndex].isRight())
            {
                this.rightAlignButton.setImageResource(R.drawable.btn_right_align_selected);
            }

        return rootView;
    }


    @Override
    public void onClick(View v) {
        // Each case acts on activity.textItems[activity.selectedIndex], so selectedIndex must
        // point at a sticker that has been created.
        switch (v.getId()) {
            case R.id.btnbold:
                Log.d(logTag,"CLick on btn bold");
                // The flag and its icon flip together, then applyTextStyle turns the bold and
                // italic pair into one Typeface style. For example, turning bold on while italic
                // is already on gives BOLD_ITALIC.
                if(this.activity.textItems[this.activity.selectedIndex].isBold())
                {
                    this.activity.textItems[this.activity.selectedIndex].setbold(false);
                    this.boldButton.setImageResource(R.drawable.ic_bold_text);
                }
                else {
                    this.activity.textItems[this.activity.selectedIndex].setbold(true);
                    this.boldButton.setImageResource(R.drawable.btn_bold_selected);
                }
                applyTextStyle();
                break;
            case R.id.btnItalic:
                Log.d(logTag,"CLick on btn italic");
                // Same toggle as bold, for the italic flag.
                if(activity.textItems[activity.selectedIndex].isItalic())
                {
                    this.activity.textItems[this.activity.selectedIndex].setitelic(false);
                    italicButton.setImageResource(R.drawable.ic_italic_text);
                }
                else {
                    this.activity.textItems[this.activity.selectedIndex].setitelic(true);
                    italicButton.setImageResource(R.drawable.btn_italic_seleced);
                }
                applyTextStyle();
                break;
            case R.id.btnUnderline:
                // Underline changes both the sticker (removeUnderline or addUnderline, plus its
                // check flag) and the UNDERLINE_TEXT_FLAG bit of textInput.
                if(activity.textItems[activity.selectedIndex].isUnderline())
                {
                    this.activity.textItems[this.activity.selectedIndex].removeUnderline();
                    activity.textItems[activity.selectedIndex].setunderlineCheck(false);
                    // AND with the inverted mask clears only the underline bit and keeps the other
                    // paint flags; the OR below sets it.
                    textInput.setPaintFlags(textInput.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                    Log.d("Underline","false");
                }
                else {
                    activity.textItems[activity.selectedIndex].setunderlineCheck(true);
                    Log.d("Underline","true");
                    textInput.setPaintFlags(textInput.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    activity.textItems[activity.selectedIndex].addUnderline();
                }
                // The icon is chosen by reading the sticker's flag again after the change.
                if(this.activity.textItems[this.activity.selectedIndex].isUnderline())
                {
                    this.underlineButton.setImageResource(R.drawable.btn_underline_selected);}
                else
                {
                    this.underlineButton.setImageResource(R.drawable.ic_underline_text);
                }
                break;
            case R.id.btnleftAlign:
                Log.d(logTag,"left Align");
                // The alignment buttons act as a radio group: the chosen one shows its selected
                // icon and the other two are reset.
                this.activity.textItems[this.activity.selectedIndex].setalignment(Paint.Align.LEFT);
                leftAlignButton.setImageResource(R.drawable.btn_left_align_selected);
                rightAlignButton.setImageResource(R.drawable.ic_right_align);
                centerAlignButton.setImageResource(R.drawable.ic_center_align);
                break;
            case R.id.btncenterAlign:
                Log.d(logTag,"Center Align");
                this.activity.textItems[this.activity.selectedIndex].setalignment(Paint.Align.CENTER);
                rightAlignButton.setImageResource(R.drawable.ic_right_align);
                leftAlignButton.setImageResource(R.drawable.ic_left_align);
                centerAlignButton.setImageResource(R.drawable.btn_center_align_selected);
                break;
            case R.id.btnrightAlign:
                this.activity.textItems[this.activity.selectedIndex].setalignment(Paint.Align.RIGHT);
                rightAlignButton.setImageResource(R.drawable.btn_right_align_selected);
                leftAlignButton.setImageResource(R.drawable.ic_left_align);
                centerAlignButton.setImageResource(R.drawable.ic_center_align);
                break;
            case R.id.btneditText:
                // Marks the edit tab as selected and the colour and background tabs as not
                // selected.
                textColorButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_color_text, 0, 0);
                editTextButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_edittext_selected, 0, 0);
                textBackgroundButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_text_background, 0, 0);
                // The dialog is pre-filled with the sticker's current text. Save hands the
                // dialog's EditText to SaveTextDialogListener; Cancel goes to
                // ResetTextIconsDialogListener.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                View view = getLayoutInflater().inflate(R.layout.text_dialog, null);
                EditText editTextView = (EditText) view.findViewById(R.id.etComments);
                editTextView.setText(activity.textItems[activity.selectedIndex].gettext());
                builder.setView(view);
                builder.setPositiveButton("Save", new SaveTextDialogListener(this, editTextView));
                builder.setNegativeButton("Cancel", new ResetTextIconsDialogListener(this));
                AlertDialog dialog = builder.create();
                dialog.getWindow().setSoftInputMode(4);
                dialog.show();
                // The dialog buttons are read after show(), once the dialog has built them.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.black));
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.black));
                break;
            case R.id.btntextColor:
                textColorButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_text_color_selected, 0, 0);
                editTextButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_text_reenter, 0, 0);
                textBackgroundButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_text_background, 0, 0);
                // Opening the text-colour panel hides the background panel so only one colour
                // panel is visible, and shows the close button with it.
                if (backgroundPanel.getVisibility() == View.VISIBLE) {
                    backgroundPanel.setVisibility(View.GONE);
                }
                closeColorButton.setVisibility(View.VISIBLE);
                textColorPanel.setVisibility(View.VISIBLE);
                break;
            case R.id.btntextBG:
                textColorButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_color_text, 0, 0);
                editTextButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_text_reenter, 0, 0);
                textBackgroundButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_background_selected, 0, 0);
                // Mirror of the text-colour case: hides the text-colour panel and shows the
                // background panel.
                if (textColorPanel.getVisibility() == View.VISIBLE) {
                    textColorPanel.setVisibility(View.GONE);
                }
                closeColorButton.setVisibility(View.VISIBLE);
                backgroundPanel.setVisibility(View.VISIBLE);
                break;
            case R.id.noColor:
                // Clears the sticker's background-colour flags; the panels and pickers stay as
                // they are.
                this.activity.textItems[this.activity.selectedIndex].setBgColorChk(false);
                this.activity.textItems[this.activity.selectedIndex].setsolidcolorenable(false);
                break;
            case R.id.btncrosscolorLayout:
                // Hides both colour panels and the close button, and resets all three tab icons to
                // unselected.
                if (textColorPanel.getVisibility() == View.VISIBLE || backgroundPanel.getVisibility() == View.VISIBLE) {
                    textColorPanel.setVisibility(View.GONE);
                    backgroundPanel.setVisibility(View.GONE);
                }
                closeColorButton.setVisibility(View.GONE);
                textColorButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_color_text, 0, 0);
                editTextButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_text_reenter, 0, 0);
                textBackgroundButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_text_background, 0, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Applies the bold/italic state of the selected text to the input and the selected text item.
     */
    public void applyTextStyle() {
        // Maps the two flags to a Typeface style: both set gives BOLD_ITALIC, bold only gives
        // BOLD, italic only gives ITALIC. The last branch is reached only when neither flag is
        // set, so its condition always holds there. Each branch writes the flags back with the
        // values just tested.
        if (activity.textItems[activity.selectedIndex].isBold() && activity.textItems[activity.selectedIndex].isItalic()){
            styleIndex = Typeface.BOLD_ITALIC;
            activity.textItems[activity.selectedIndex].setbold(true);
            activity.textItems[activity.selectedIndex].setitelic(true);
            Log.d("Checks","B: B t I t");
        } else if (activity.textItems[activity.selectedIndex].isBold()){
            styleIndex = Typeface.BOLD;
            activity.textItems[activity.selectedIndex].setbold(true);
            activity.textItems[activity.selectedIndex].setitelic(false);
            Log.d("Checks","B: B t I f");
        } else if (activity.textItems[activity.selectedIndex].isItalic()){
            styleIndex = Typeface.ITALIC;
            activity.textItems[activity.selectedIndex].setbold(false);
            activity.textItems[activity.selectedIndex].setitelic(true);
            Log.d("Checks","B: B f I t");
        } else if (!activity.textItems[activity.selectedIndex].isBold()|| !activity.textItems[activity.selectedIndex].isItalic()){
            styleIndex = Typeface.NORMAL;
            activity.textItems[activity.selectedIndex].setbold(false);
            activity.textItems[activity.selectedIndex].setitelic(false);
            Log.d("Checks","B: B f I f");
        }
        // Reloads the font file from the sticker's stored asset path with the chosen style, so
        // that path must name a font in assets. The sticker then gets textInput's resulting
        // typeface, keeping the two in step.
        textInput.setTypeface(Typeface.createFromAsset(activity.getAssets(), activity.textItems[
                activity.selectedIndex].getFontpath()), styleIndex);
        activity.textItems[activity.selectedIndex].setfontstyle(textInput.getTypeface());
    }

    /**
     * fntPath is an asset-relative font file, for example "ComicRelief.ttf". styleIndex follows the
     * selected text's bold and italic flags, and the path is stored so later style changes reload
     * this font.
     */
    public void applyFontFromPath(String fntPath) {
        // Typeface.BOLD is 1 and ITALIC is 2, so OR-ing them gives NORMAL 0, BOLD 1, ITALIC 2 or
        // BOLD_ITALIC 3. For example, bold on and italic off gives 1.
        styleIndex = (activity.textItems[activity.selectedIndex].isBold() ? Typeface.BOLD : 0) | (activity.textItems[activity.selectedIndex].isItalic() ? Typeface.ITALIC : 0);
        textInput.setTypeface(Typeface.createFromAsset(activity.getAssets(), fntPath), styleIndex);
        activity.textItems[activity.selectedIndex].setfontstyle(textInput.getTypeface());
        // If createFromAsset above throws for a missing file, this line is not reached and the
        // sticker keeps its previous path.
        activity.textItems[activity.selectedIndex].setFontpath(fntPath);
    }

}

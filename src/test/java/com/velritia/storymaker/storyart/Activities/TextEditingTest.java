/*
 * Tests the editor's text tool. editorWithNewText opens the editor on template 1, story 1 through
 * Host, then clicks the text button, which adds a text and shows TextFragment. The tests work
 * through the panel's style buttons, colour palettes, font list and edit dialog, checking both the
 * TextSticker's fields and its paint. They then touch the sticker on the canvas to select, drag,
 * rotate and delete it. panel() looks the fragment up by tag each time, so null means the panel
 * has been removed.
 */
package com.velritia.storymaker.storyart.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.rainliu.colorpicker.ColorPickerView;
import com.velritia.storymaker.storyart.Host;
import com.velritia.storymaker.storyart.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.editor.TextFragment;
import app.overlay.text.TextSticker;

@RunWith(RobolectricTestRunner.class)
public class TextEditingTest {

    /**
     * Afterwards eventCount is 2 and the new text sits at index 1, after the template's own text
     * at index 0.
     */
    static Processing_Activity editorWithNewText() {
        Processing_Activity activity = Host.openEditor(Host.templateIntent(1, 1));
        activity.textButton.performClick();
        Host.await(() -> activity.textFragment.isResumed());
        return activity;
    }

    /**
     * The lookup is by tag rather than a kept reference, so a closed panel reads as null.
     */
    static TextFragment panel(Processing_Activity activity) {
        return (TextFragment) activity.getSupportFragmentManager().findFragmentByTag("textFragment");
    }

    /** Taps the palette swatch of the given colour. */
    static void pick(ColorPickerView palette, int color) {
        // The colour must be in colors, or the index runs past the array and the lookup throws.
        // Swatches are taken as equal-width strips across the view.
        int index = 0;
        while (palette.colors[index] != color) {
            index++;
        }
        // Aims at the middle of the swatch's strip. For example, with 10 colours in a 500 px wide
        // palette, index 2 gives x = 2.5 * 500 / 10 = 125.
        float x = (index + 0.5f) * palette.getWidth() / palette.colors.length;
        Host.tap(palette, x, palette.getHeight() / 2f);
    }

    /**
     * Reads the drawable resource the button's image was created from, so the icon swaps for
     * selected states can be compared with R.drawable ids.
     */
    static int iconOf(View button) {
        return shadowOf(((android.widget.ImageButton) button).getDrawable()).getCreatedFromResId();
    }

    /**
     * A new text starts with the default two-line wording and ComicRelief.ttf, is a child of
     * saveLayout and is selected at index 1. Its wording is mirrored in textTags at the same
     * index.
     */
    @Test
    public void addTextPutsANewSelectedTextOnTheCanvas() {
        Processing_Activity activity = editorWithNewText();
        assertNotNull(panel(activity));
        assertEquals(2, activity.eventCount);
        assertEquals(1, activity.selectedIndex);
        TextSticker text = activity.textItems[1];
        assertEquals("Add Description\nFor Your Story", text.gettext());
        assertEquals("ComicRelief.ttf", text.getFontpath());
        assertEquals(activity.saveLayout, text.getParent());
        assertEquals("Add Description\nFor Your Story", activity.textTags.get(1));
    }

    @Test
    public void panelStylesTheSelectedText() {
        Processing_Activity activity = editorWithNewText();
        TextFragment panel = panel(activity);
        TextSticker text = activity.textItems[activity.selectedIndex];

        // Bold toggles on each click, changing both the flag and the paint's typeface and swapping
        // the button icon. The third click leaves bold on for the font checks further down.
        panel.boldButton.performClick();
        assertTrue(text.isBold());
        assertTrue(text.textPaint.getTypeface().isBold());
        assertEquals(R.drawable.btn_bold_selected, iconOf(panel.boldButton));
        panel.boldButton.performClick();
        assertFalse(text.isBold());
        assertEquals(R.drawable.ic_bold_text, iconOf(panel.boldButton));
        panel.boldButton.performClick();
        panel.underlineButton.performClick();
        assertTrue((text.textPaint.getFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);

        // Centring also sets the paint's alignment and switches the left-align icon back to its
        // unselected drawable.
        panel.centerAlignButton.performClick();
        assertTrue(text.isCenter());
        assertEquals(Paint.Align.CENTER, text.textPaint.getTextAlign());
        assertEquals(R.drawable.btn_center_align_selected, iconOf(panel.centerAlignButton));
        assertEquals(R.drawable.ic_left_align, iconOf(panel.leftAlignButton));

        panel.textColorButton.performClick();
        // The palette has zero width until it is laid out, and pick divides by that width, so the
        // test waits first.
        Host.await(() -> panel.textColorPicker.getWidth() > 0);
        pick(panel.textColorPicker, Color.RED);
        assertEquals(Color.RED, text.textPaint.getColor());
        // The fill is also stored as a six-digit hex string, with no alpha and no leading #.
        assertEquals("FF0000", text.getText_fill());

        // Opening the background palette hides the text colour panel. Picking a colour turns the
        // solid background on, and the no-colour button turns it off again.
        panel.textBackgroundButton.performClick();
        assertEquals(View.GONE, panel.textColorPanel.getVisibility());
        Host.await(() -> panel.backgroundColorPicker.getWidth() > 0);
        pick(panel.backgroundColorPicker, Color.YELLOW);
        assertTrue(text.isBgColorChecked());
        assertTrue(text.solidColorEnabled);
        assertEquals(Color.YELLOW, text.solidPaint.getColor());
        panel.noColorButton.performClick();
        assertFalse(text.isBgColorChecked());
        assertFalse(text.solidColorEnabled);

        // Picks font position 2. Bold was left on, so the new typeface must stay bold.
        panel.fontList.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("Ananda_personal.ttf", text.getFontpath());
        assertTrue(text.getfontstyle().isBold());

        // The edit dialog is prefilled with the current text. Confirming writes the new words to
        // the sticker and to textTags at the selected index.
        panel.editTextButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText words = dialog.findViewById(R.id.etComments);
        assertEquals("Add Description\nFor Your Story", words.getText().toString());
        words.setText("Happy days");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.await(() -> !dialog.isShowing());
        assertEquals("Happy days", text.gettext());
        assertEquals("Happy days", activity.textTags.get(activity.selectedIndex));

        panel.closeTextButton.performClick();
        Host.await(() -> panel(activity) == null);
        // opened again on the bold text, the panel keeps it bold when a font is picked
        activity.saveLayout.draw(new Canvas(Bitmap.createBitmap(activity.saveLayout.getWidth(), activity.saveLayout.getHeight(), Bitmap.Config.ARGB_8888)));
        Host.tap(text, text.boundsRect.centerX(), text.boundsRect.centerY());
        Host.await(() -> panel(activity) != null && panel(activity).fontList.findViewHolderForAdapterPosition(1) != null);
        panel(activity).fontList.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(text.getfontstyle().isBold());
    }

    /**
     * Closes the panel with back, selects the text by tapping it and drags it 30 px right. It then
     * drags the rotate handle to scale and rotate the text and presses the delete handle.
     */
    @Test
    public void textOnTheCanvasIsTappedDraggedRotatedAndDeleted() {
        Processing_Activity activity = editorWithNewText();
        activity.onBackPressed();
        Host.await(() -> panel(activity) == null);
        TextSticker text = activity.textItems[1];
        Canvas canvas = new Canvas(Bitmap.createBitmap(activity.saveLayout.getWidth(), activity.saveLayout.getHeight(), Bitmap.Config.ARGB_8888));
        activity.saveLayout.draw(canvas);

        Host.tap(text, text.boundsRect.centerX(), text.boundsRect.centerY());
        Host.await(() -> panel(activity) != null && panel(activity).isResumed());
        // Selecting an existing text reopens the panel without adding one, so eventCount stays 2,
        // and only the tapped sticker shows its controls.
        assertEquals(2, activity.eventCount);
        assertTrue(text.showControls);
        assertFalse(activity.textItems[0].showControls);

        // A move of +30, +20 must shift translateX by exactly 30, so touch deltas map one to one
        // onto the translation.
        int startX = text.translateX;
        Host.touch(text, MotionEvent.ACTION_DOWN, text.boundsRect.centerX(), text.boundsRect.centerY());
        Host.touch(text, MotionEvent.ACTION_MOVE, text.boundsRect.centerX() + 30, text.boundsRect.centerY() + 20);
        Host.touch(text, MotionEvent.ACTION_UP, text.boundsRect.centerX() + 30, text.boundsRect.centerY() + 20);
        assertEquals(startX + 30, text.translateX);
        // Redrawn after each gesture so that rotateIconDst and deleteIconDst match the sticker's
        // new position before they are touched.
        activity.saveLayout.draw(canvas);

        float scale = text.scale;
        // Dragging the rotate handle 40 right and 10 up must change both scale and rotation from
        // their values before the drag.
        Host.touch(text, MotionEvent.ACTION_DOWN, text.rotateIconDst.centerX(), text.rotateIconDst.centerY());
        Host.touch(text, MotionEvent.ACTION_MOVE, text.rotateIconDst.centerX() + 40, text.rotateIconDst.centerY() - 10);
        Host.touch(text, MotionEvent.ACTION_UP, text.rotateIconDst.centerX() + 40, text.rotateIconDst.centerY() - 10);
        assertTrue(text.scale != scale);
        assertTrue(text.rotation != 0);
        activity.saveLayout.draw(canvas);

        // A DOWN on the delete handle alone deletes. The text is emptied rather than removed from
        // textItems, index 1 is recorded in selectionHistory, and the panel closes.
        Host.touch(text, MotionEvent.ACTION_DOWN, text.deleteIconDst.centerX(), text.deleteIconDst.centerY());
        assertEquals("", text.gettext());
        assertTrue(activity.selectionHistory.contains(1));
        Host.await(() -> panel(activity) == null);
        assertNull(panel(activity));
    }
}

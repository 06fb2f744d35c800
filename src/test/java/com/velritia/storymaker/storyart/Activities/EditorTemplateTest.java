/*
 * Opens the editor on several templates and checks that each one's shape, sticker and title text
 * land where the template places them, relative to the height-fitted background. A second test
 * checks the import guide dialog that appears when the editor opens.
 */
package com.velritia.storymaker.storyart.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.RectF;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;

import com.velritia.storymaker.storyart.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EditorTemplateTest {

    @Test
    public void everyTemplateVersionRendersInsideTheFittedBackground() {
        // vintage is version 1, ocean 3, christmas 4 and summer 5 (any other version)
        int[][] templates = {{2, 0}, {1, 1}, {0, 2}, {3, 3}};
        String[] titles = {"Vintage 1", "Ocean 2", "Christmas 3", "Summer 4"};
        boolean[] hasSticker = {false, true, true, false};
        for (int i = 0; i < templates.length; i++) {
            // A fresh editor is opened for each template, so nothing carries over between them.
            Processing_Activity activity = Host.openEditor(Host.templateIntent(templates[i][0], templates[i][1]));
            assertNotNull(activity.storyBitmap);
            assertNotNull(activity.backgroundImage.getDrawable());
            assertFalse(activity.loadingDialog.isShowing());

            // the background is fitted to the canvas height and centred; the files' shape spans
            // 15..85 % of its width and 12..52 % of its height, the text starts at 10 %, 60 %
            float height = activity.saveLayout.getHeight();
            // The fitted width keeps the bitmap's ratio: a 1080x1920 bitmap on a canvas 1000 px
            // high is 562.5 px wide, and on a canvas 800 px wide, left is (800 - 562.5) / 2 =
            // 118.75.
            float width = height * activity.storyBitmap.getWidth() / activity.storyBitmap.getHeight();
            float left = (activity.saveLayout.getWidth() - width) / 2;
            RectF shape = activity.shapeStickers.stickers.get(0).getMappedBound();
            assertEquals(left + 0.15f * width, shape.left, 1.5f);
            assertEquals(left + 0.85f * width, shape.right, 1.5f);
            // Heights are measured from the canvas top, because a background fitted to the height
            // has no vertical offset.
            assertEquals(0.52f * height, shape.bottom, 1.5f);
            assertEquals(hasSticker[i], !activity.simpleStickers.stickers.isEmpty());

            assertEquals(1, activity.eventCount);
            assertEquals(titles[i], activity.textItems[0].gettext());
            assertEquals(titles[i], activity.textTags.get(0));
            // The text view sits in saveLayout, so it is drawn together with the canvas.
            assertSame(activity.saveLayout, activity.textItems[0].getParent());
            assertEquals(left + 0.10f * width, activity.textItems[0].translateX, 1.5f);
            assertEquals(0.60f * height, activity.textItems[0].translateY, 1.5f);
            assertTrue(activity.textItems[0].textPaint.getTextSize() > 0);
        }
    }

    @Test
    public void importGuideShowsItsIconsAndGotItClosesIt() {
        Processing_Activity activity = Host.openEditor(Host.templateIntent(1, 0));
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        View root = guide.getWindow().getDecorView();
        assertNotNull(Host.findText(root, "IMPORTANT GUIDE"));
        Spanned help = (Spanned) Host.findText(root, "This app provide").getText();
        // The help text carries 10 inline icons as image spans.
        assertEquals(10, help.getSpans(0, help.length(), ImageSpan.class).length);
        Host.findText(root, "Got It").performClick();
        assertFalse(guide.isShowing());
    }
}

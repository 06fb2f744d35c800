package com.velritia.storymaker.storyart.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;

import com.velritia.storymaker.storyart.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditorTemplateTest {

    @Test
    public void everyTemplateVersionRendersInsideTheFittedBackground() {
        // vintage is version 1, ocean 3, christmas 4, summer 5 (OverlayRenderer)
        int[][] templates = {{2, 0}, {1, 1}, {0, 2}, {3, 3}};
        String[] titles = {"Vintage 1", "Ocean 2", "Christmas 3", "Summer 4"};
        for (int i = 0; i < templates.length; i++) {
            Processing_Activity activity = Host.openEditor(Host.templateIntent(templates[i][0], templates[i][1]));
            assertNotNull(activity.backgroundImage.getDrawable());
            assertNotNull(activity.storyBitmap);
            assertEquals(1, activity.eventCount);
            assertEquals(titles[i], activity.textItems[0].gettext());
            RectF shape = activity.shapeStickers.stickers.get(0).a();
            System.out.println(titles[i] + " shape " + shape + " text at " + activity.textItems[0].translateX + "," + activity.textItems[0].translateY + " size " + activity.textItems[0].textPaint.getTextSize()
                + " layout " + activity.saveLayout.getWidth() + "x" + activity.saveLayout.getHeight() + " stickers " + activity.simpleStickers.stickers.size());
            assertTrue(shape.width() > 0 && shape.left >= 0 && shape.right <= activity.saveLayout.getWidth());
        }
    }
}

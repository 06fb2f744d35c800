/*
 * Builds lists of android.resource drawable URIs by appending a prefix and an index to DRAWABLES,
 * so each item names one shipped drawable. The KEY_ constants are only shared extra names, and
 * isLargeScreen only reads the configuration. Every call builds a new list, so callers may change
 * what they get.
 */
package app.assets;

import android.content.Context;
import android.content.res.Configuration;

import java.util.ArrayList;

/**
 * The app's shipped image lists (template thumbnails by category, stickers, textures) as URIs
 * that Picasso, Fresco and the ContentResolver all open, and the extra keys under which the
 * templates screen and the album hand a template or a saved story to the editor.
 */
public class AssetLists {
    public static final String KEY_STORY_ID = "storyId";
    public static final String KEY_TEMPLATE_ID = "templateId";
    public static final String KEY_SELECTED_TAG = "selectedTag";
    public static final String KEY_SOURCE_PATH = "sourcePath";

    public static final String DRAWABLES = "android.resource://com.velritia.storymaker.storyart/drawable/";

    /**
     * Thumbnails of category i, one per template file TemplateLoadTask opens for it: four each,
     * three for love (5).
     */
    public static ArrayList<String> getPaths(int category) {
        // Category 5 gives template_5_1 to template_5_3; any other category, e.g. 2, gives
        // template_2_1 to template_2_4.
        return getNames("template_" + category + "_", category == 5 ? 3 : 4);
    }

    public static ArrayList<String> getStickerNames() {
        return getNames("sticker_", 6);
    }

    public static ArrayList<String> getTextureNames() {
        return getNames("texture_", 6);
    }

    public static ArrayList<String> getNames(String prefix, int count) {
        ArrayList<String> names = new ArrayList<>();
        // Indexes run from 1 to count inclusive, so a count of 0 or less returns an empty list.
        for (int i = 1; i <= count; i++) {
            names.add(DRAWABLES + prefix + i);
        }
        return names;
    }

    public static boolean isLargeScreen(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // Size classes are ordered small < normal < large < xlarge, so large and xlarge both pass;
        // an undefined size (0) does not.
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}

/*
 * Robolectric tests of saving, listing, sharing, reopening and deleting stories. saveStory drives
 * the editor's save and returns the album intent the editor starts. The album and the templates
 * screen's My Stories tab then read the files saved under My_Story_Maker on external storage, and
 * the tests inspect its Json and Images folders directly. Deletion goes through a SweetAlertDialog
 * whose type turns to success or error. Every save or delete must send media scans only for PNGs
 * in the Images folder.
 */
package com.velritia.storymaker.storyart.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.velritia.storymaker.storyart.Host;
import com.velritia.storymaker.storyart.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import app.assets.AssetLists;
import app.story.list.StoryAlbumAdapter;
import app.story.list.StoryAlbumAdapter2;
import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StoriesTest {
    static File stories(String path) {
        // Every story file lives under this root: Json holds the saved layout and Images holds the
        // rendered PNG.
        return new File(Environment.getExternalStorageDirectory(), "My_Story_Maker/" + path);
    }

    @Before
    public void mediaProvider() {
        // Registered before each test, so the media store inserts and queries made by saving and
        // sharing have a provider.
        Host.registerMediaProvider();
    }

    /** Opens a template, adds a sticker to it and saves it as a user would; returns the album intent. */
    static Intent saveStory(Processing_Activity editor) {
        // Drawing saveLayout into a throwaway bitmap runs its draw pass once, as a visible screen
        // would, before save is pressed.
        Canvas screen = new Canvas(Bitmap.createBitmap(editor.saveLayout.getWidth(), editor.saveLayout.getHeight(), Bitmap.Config.ARGB_8888));
        editor.saveLayout.draw(screen);
        editor.saveButton.performClick();
        // The save does not finish at once. peek leaves the started intent in place, so the next
        // line can take it.
        Host.await(() -> shadowOf(editor).peekNextStartedActivity() != null);
        return shadowOf(editor).getNextStartedActivity();
    }

    static MyStoryAlbum openAlbum() {
        MyStoryAlbum album = Robolectric.buildActivity(MyStoryAlbum.class).setup().get();
        // storyAdapter stays null until the album has read the stored stories.
        Host.await(() -> album.storyAdapter != null);
        return album;
    }

    static StoryAlbumAdapter2.AlbumViewHolder card(MyStoryAlbum album, int position) {
        // Returns null if that position is not laid out.
        return (StoryAlbumAdapter2.AlbumViewHolder) album.recyclerView.findViewHolderForAdapterPosition(position);
    }

    /** Presses delete, confirms, and returns the dialog once it reports the given outcome. */
    static SweetAlertDialog deleteAndConfirm(View deleteButton, int outcome) {
        deleteButton.performClick();
        // The newest dialog is the confirmation that the delete button opened.
        SweetAlertDialog confirm = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        // the dialog keeps its own buttons, not the app theme's Material ones
        assertFalse(confirm.findViewById(cn.pedant.SweetAlert.R.id.confirm_button) instanceof MaterialButton);
        confirm.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // Waits for the same dialog to turn into SUCCESS_TYPE or ERROR_TYPE; the dialog is
        // returned so a caller can press its button again.
        Host.await(() -> confirm.getAlerType() == outcome);
        return confirm;
    }

    /** Every media scan and scan broadcast names the images folder or a picture in it, as a PNG. */
    static void assertScansReachTheImagesFolder() {
        String images = stories("Images").getPath() + "/";
        // The folder itself, with its trailing slash, must be among the scanned paths.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(images));
        for (String path : ShadowMediaScannerConnection.getSavedPaths()) {
            assertTrue(path, path.startsWith(images));
        }
        // Exactly one MIME type, image/png, may appear across all scans.
        assertEquals(Collections.singleton("image/png"), ShadowMediaScannerConnection.getSavedMimeTypes());
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            // Only file-scan broadcasts are checked, and their data must be a file URI inside the
            // Images folder.
            if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(sent.getAction())) {
                assertTrue(sent.getDataString(), sent.getDataString().startsWith("file://" + images));
            }
        }
    }

    @Test
    public void saveWritesTheStoryJsonAndPictureThenOpensTheAlbum() throws Exception {
        // Template (1, 1) is Ocean 2, which carries one sticker.
        Processing_Activity editor = Host.openEditor(Host.templateIntent(1, 1));
        Intent next = saveStory(editor);
        assertEquals(MyStoryAlbum.class.getName(), next.getComponent().getClassName());
        // Both files share the story's file name, one with .json and one with .png.
        File json = stories("Json/" + editor.storyFileName + ".json");
        File png = stories("Images/" + editor.storyFileName + ".png");
        assertTrue(editor.storyFileName.startsWith("story_"));
        assertTrue(png.length() > 0);
        JSONObject saved = new JSONObject(new String(Files.readAllBytes(json.toPath()), "UTF-8"));
        assertEquals(2, saved.getInt("version"));
        // The path is template[0].stickers[0] of the saved JSON; left and right are stored as
        // strings.
        JSONObject sticker = saved.getJSONArray("template").getJSONObject(0).getJSONArray("stickers").getJSONObject(0);
        // the template's sticker spans 65..88 % of the background's width
        assertEquals(65f, Float.parseFloat(sticker.getString("left")), 0.5f);
        assertEquals(88f, Float.parseFloat(sticker.getString("right")), 0.5f);

        // The album reads the files just written, not anything held by the editor.
        MyStoryAlbum album = openAlbum();
        assertEquals(1, album.storyList.size());
        assertEquals(editor.storyFileName + ".png", album.storyList.get(0).name);
        // The card shows the name without .png.
        assertEquals(editor.storyFileName, card(album, 0).nameView.getText().toString());
        assertEquals(View.GONE, album.noStoryText.getVisibility());
        // the scanner gives each picture its name and folder, and lets go of its cursor
        assertEquals(editor.storyFileName + ".png", album.storyList.get(0).imageName);
        assertEquals("Images", album.storyList.get(0).folderName);
        // The scanner must close its cursor once it has read the folder.
        assertTrue(album.imageScanner.cursor.isClosed());
        assertScansReachTheImagesFolder();
    }

    @Test
    public void aPictureThatCannotBeWrittenIsReportedNotSaved() throws Exception {
        Processing_Activity editor = Host.openEditor(Host.templateIntent(1, 1));
        // Creates only the story root, so Images does not exist yet.
        assertTrue(stories("").mkdirs());
        // a file where the images folder should be
        assertTrue(stories("Images").createNewFile());
        saveStory(editor);
        // A failed picture write is reported with this toast.
        assertEquals("Not Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheCanvasImageFromTheMediaStore() {
        Processing_Activity editor = Host.openEditor(Host.templateIntent(1, 1));
        Canvas screen = new Canvas(Bitmap.createBitmap(editor.saveLayout.getWidth(), editor.saveLayout.getHeight(), Bitmap.Config.ARGB_8888));
        // The same draw pass as saveStory, followed by share instead of save.
        editor.saveLayout.draw(screen);
        editor.shareButton.performClick();
        // The editor starts the send intent itself, not through a chooser as the album does.
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared URI must resolve to a media store row whose _data path is a non-empty file;
        // try-with-resources closes the cursor.
        try (Cursor row = editor.getContentResolver().query(image, new String[]{"_data"}, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertTrue(new File(row.getString(0)).length() > 0);
        }
    }

    @Test
    public void albumListsSavedStoriesNewestFirstEachCardWithItsOwnButtons() throws Exception {
        MyStoryAlbum empty = openAlbum();
        // With no stories saved, the empty-album text is shown.
        assertEquals(View.VISIBLE, empty.noStoryText.getVisibility());

        Processing_Activity first = Host.openEditor(Host.templateIntent(1, 1));
        saveStory(first);
        // Over a second of real time plus idling the main looper keeps the two saves apart in
        // time, so the newest-first order has only one answer.
        Thread.sleep(1100);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        Processing_Activity second = Host.openEditor(Host.templateIntent(0, 0));
        saveStory(second);

        MyStoryAlbum album = openAlbum();
        assertEquals(2, album.storyList.size());
        // Index 0 is the story saved last.
        assertEquals(second.storyFileName + ".png", album.storyList.get(0).name);
        assertEquals(first.storyFileName + ".png", album.storyList.get(1).name);
        assertEquals(View.GONE, album.noStoryText.getVisibility());
        // a tap on a second card shows its buttons too, and each card's buttons act on its story
        card(album, 0).thumbnail.performClick();
        // Opening the second card must not close the first.
        card(album, 1).thumbnail.performClick();
        assertEquals(View.VISIBLE, card(album, 1).editLayout.getVisibility());
        assertEquals(View.VISIBLE, card(album, 0).editLayout.getVisibility());
        card(album, 0).shareButton.performClick();
        // The album shares through a chooser, and the share itself is the chooser's EXTRA_INTENT.
        Intent share = shadowOf(album).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Card 0's share names its own story, the newest one.
        assertEquals(Uri.fromFile(stories("Images/" + second.storyFileName + ".png")), share.getParcelableExtra(Intent.EXTRA_STREAM));

        // The templates screen's tab lists the same stories through StoryAlbumAdapter.
        TemplatesActivity templates = Robolectric.buildActivity(TemplatesActivity.class).setup().get();
        templates.myStoriesTab.performClick();
        app.editor.MyStoriesFragment tab = templates.myStoriesFragment;
        // Waits for the adapter and two laid-out cards before reading positions 0 and 1.
        Host.await(() -> tab.modelObj != null && tab.recyclerView.getChildCount() > 1);
        assertEquals(2, tab.modelObj.getItemCount());
        assertEquals(second.storyFileName + ".png", tab.storyItems.get(0).name);
        // Both cards are held at once, so each card's buttons can be checked against its own
        // story.
        StoryAlbumAdapter.AlbumViewHolder newest = (StoryAlbumAdapter.AlbumViewHolder) tab.recyclerView.findViewHolderForAdapterPosition(0);
        StoryAlbumAdapter.AlbumViewHolder older = (StoryAlbumAdapter.AlbumViewHolder) tab.recyclerView.findViewHolderForAdapterPosition(1);
        newest.image.performClick();
        older.image.performClick();
        assertEquals(View.VISIBLE, older.editLayout.getVisibility());
        // Deleting the newest story leaves only the older picture and shifts it to index 0.
        deleteAndConfirm(newest.deleteButton, SweetAlertDialog.SUCCESS_TYPE);
        assertFalse(stories("Images/" + second.storyFileName + ".png").exists());
        assertTrue(stories("Images/" + first.storyFileName + ".png").exists());
        assertEquals(first.storyFileName + ".png", tab.modelObj.items.get(0).name);
        assertScansReachTheImagesFolder();
    }

    @Test
    public void aSavedStoryIsSharedReopenedAndDeleted() throws Exception {
        Processing_Activity editor = Host.openEditor(Host.templateIntent(1, 1));
        // The sticker bounds and text position are read before saving, to compare them with the
        // reopened story.
        RectF sticker = editor.simpleStickers.stickers.get(0).getMappedBound();
        float textTop = editor.textItems[0].translateY;
        saveStory(editor);
        MyStoryAlbum album = openAlbum();
        StoryAlbumAdapter2.AlbumViewHolder card = card(album, 0);

        card.thumbnail.performClick();
        assertEquals(View.VISIBLE, card.editLayout.getVisibility());
        // INVISIBLE, not GONE, so the title keeps its space while the buttons show.
        assertEquals(View.INVISIBLE, card.titleLayout.getVisibility());

        card.shareButton.performClick();
        Intent chooser = shadowOf(album).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(stories("Images/" + editor.storyFileName + ".png")), share.getParcelableExtra(Intent.EXTRA_STREAM));

        card.editButton.performClick();
        // Edit closes the album as it opens the editor.
        assertTrue(album.isFinishing());
        // The reopened editor is built from the intent the album started.
        Processing_Activity reopened = Host.openEditor(shadowOf(album).getNextStartedActivity());
        RectF again = reopened.simpleStickers.stickers.get(0).getMappedBound();
        // Each edge must be within 1.5 px of where it was before saving.
        assertEquals(sticker.left, again.left, 1.5f);
        assertEquals(sticker.right, again.right, 1.5f);
        assertEquals(sticker.bottom, again.bottom, 1.5f);
        assertFalse(reopened.shapeStickers.stickers.isEmpty());
        assertEquals("Ocean 2", reopened.textItems[0].gettext());
        assertEquals(textTop, reopened.textItems[0].translateY, 1.5f);

        // A new album instance is opened, because the first one finished on edit.
        MyStoryAlbum deleting = openAlbum();
        card(deleting, 0).thumbnail.performClick();
        SweetAlertDialog confirm = deleteAndConfirm(card(deleting, 0).deleteButton, SweetAlertDialog.SUCCESS_TYPE);
        assertFalse(stories("Images/" + editor.storyFileName + ".png").exists());
        assertFalse(stories("Json/" + editor.storyFileName + ".json").exists());
        assertEquals(0, deleting.storyAdapter.getItemCount());
        // Pressing confirm on the success dialog finishes the album and starts it again.
        confirm.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(deleting.isFinishing());
        assertEquals(MyStoryAlbum.class.getName(), shadowOf(deleting).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myStoriesTabSharesEditsAndDeletesAStory() {
        Processing_Activity editor = Host.openEditor(Host.templateIntent(1, 1));
        saveStory(editor);
        TemplatesActivity templates = Robolectric.buildActivity(TemplatesActivity.class).setup().get();
        templates.myStoriesTab.performClick();
        app.editor.MyStoriesFragment tab = templates.myStoriesFragment;
        Host.await(() -> tab.modelObj != null && tab.recyclerView.getChildCount() > 0);
        StoryAlbumAdapter.AlbumViewHolder card = (StoryAlbumAdapter.AlbumViewHolder) tab.recyclerView.findViewHolderForAdapterPosition(0);

        card.image.performClick();
        assertEquals(View.VISIBLE, card.editLayout.getVisibility());
        card.shareButton.performClick();
        Intent share = shadowOf(templates).getNextStartedActivity();
        assertEquals(Uri.fromFile(stories("Images/" + editor.storyFileName + ".png")), share.getParcelableExtra(Intent.EXTRA_STREAM));

        card.editButton.performClick();
        Intent edit = shadowOf(templates).getNextStartedActivity();
        assertEquals(101, edit.getIntExtra(AssetLists.KEY_STORY_ID, 0));
        assertEquals(101, edit.getIntExtra(AssetLists.KEY_TEMPLATE_ID, 0));
        assertEquals("device", edit.getStringExtra(AssetLists.KEY_SOURCE_PATH));
        // The tag is the story's file name without .png.
        assertEquals(editor.storyFileName, edit.getStringExtra(AssetLists.KEY_SELECTED_TAG));
        // The templates screen finishes after starting the editor.
        assertTrue(templates.isFinishing());

        SweetAlertDialog confirm = deleteAndConfirm(card.deleteButton, SweetAlertDialog.SUCCESS_TYPE);
        // Deleting from the tab also removes the story's JSON.
        assertFalse(stories("Json/" + editor.storyFileName + ".json").exists());
        assertEquals(0, tab.modelObj.getItemCount());
    }

    @Test
    public void deletedTextsAreLeftOutAndNoBackgroundSavesNoPicture() throws Exception {
        Processing_Activity editor = Host.openEditor(Host.templateIntent(1, 1));
        editor.textButton.performClick();
        Host.await(() -> editor.textFragment.isResumed());
        // After this selection, the title text is expected to be left out of the saved JSON.
        editor.selectTextItem(editor.textItems[0].gettext(), 0);
        // With no background drawable, the save still writes the JSON but writes no PNG.
        editor.backgroundImage.setImageDrawable(null);
        saveStory(editor);

        assertEquals("Please Set Background First", ShadowToast.getTextOfLatestToast());
        assertFalse(stories("Images/" + editor.storyFileName + ".png").exists());
        JSONObject saved = new JSONObject(new String(Files.readAllBytes(stories("Json/" + editor.storyFileName + ".json").toPath()), "UTF-8"));
        org.json.JSONArray texts = saved.getJSONArray("template").getJSONObject(0).getJSONArray("textviews");
        assertEquals(1, texts.length());
        // Only the description text remains, and its line break is kept in the JSON string.
        assertEquals("Add Description\nFor Your Story", texts.getJSONObject(0).getString("text"));
    }

    @Test
    public void deletingAStoryWhoseJsonIsGoneReportsItAndKeepsIt() {
        Processing_Activity editor = Host.openEditor(Host.templateIntent(1, 1));
        saveStory(editor);
        // Removing the JSON first makes the delete fail.
        assertTrue(stories("Json/" + editor.storyFileName + ".json").delete());
        MyStoryAlbum album = openAlbum();
        card(album, 0).thumbnail.performClick();
        // The failure shows an ERROR_TYPE dialog and deletes nothing.
        SweetAlertDialog confirm = deleteAndConfirm(card(album, 0).deleteButton, SweetAlertDialog.ERROR_TYPE);
        assertEquals("File Not Found! Kindly Restart the Application", confirm.getContentText());
        assertTrue(stories("Images/" + editor.storyFileName + ".png").exists());
        assertEquals(1, album.storyAdapter.getItemCount());
    }

    @Test
    public void albumBackLeavesWithoutAnAd() {
        MyStoryAlbum album = openAlbum();
        // No ad has loaded in the test, so back must finish the album without one.
        assertFalse(album.interstitialAd.isAdLoaded());
        album.backButton.performClick();
        assertTrue(album.isFinishing());
    }
}

/*
 * Drives the templates screen under Robolectric, with each test building its own activity and
 * sharing no state. open() waits with Host.await until the category adapter exists. row() returns
 * a category row's view holder, so a test can reach its title and its horizontal thumbnail strip.
 * drawUntil() advances the main looper one frame at a time while drawing the decor view, so the
 * drawer animation can progress. Anything loaded in the background is waited on before it is
 * asserted, and started pages are read back from the intents the shadow activity records.
 */
package com.velritia.storymaker.storyart.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velritia.storymaker.storyart.Host;
import com.velritia.storymaker.storyart.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.editor.MyStoriesFragment;
import app.editor.PrivacyFragment;
import app.story.list.TemplateAdapter;
import app.story.list.TemplateCategoryAdapter;
import com.google.android.gms.ads.AdView;

@RunWith(RobolectricTestRunner.class)
public class TemplatesActivityTest {

    /**
     * setup() runs create, start and resume, but templatesAdapter may still be null when it
     * returns. The wait fails the test with "timed out" after Host.await's 20-second limit.
     */
    static TemplatesActivity open() {
        TemplatesActivity activity = Robolectric.buildActivity(TemplatesActivity.class).setup().get();
        Host.await(() -> activity.templatesAdapter != null);
        return activity;
    }

    /**
     * RecyclerView returns null for a position that has not been laid out, so callers use this
     * only for rows on screen, such as the first two.
     */
    static TemplateCategoryAdapter.CategoryHolder row(TemplatesActivity activity, int position) {
        return (TemplateCategoryAdapter.CategoryHolder) activity.templatesRecyclerView.findViewHolderForAdapterPosition(position);
    }

    /** The drawer slides frame by frame as the screen is drawn. */
    static void drawUntil(TemplatesActivity activity, BooleanSupplier done) {
        // Draws into an offscreen bitmap the size of the decor view. Each pass idles the main
        // looper for one 16 ms frame, draws once and then checks done, so the slide advances by
        // one frame per check.
        View screen = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        Host.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            screen.draw(canvas);
            return done.getAsBoolean();
        });
    }

    /**
     * Checks the category list end to end: nine rows, the first titled Christmas with four
     * thumbnails, the sixth category with three paths, a row-1 item given as a drawable resource
     * URI, and an ad view as the banner container's first child.
     */
    @Test
    public void listsNineTitledCategoriesWithTheirThumbnails() throws Exception {
        TemplatesActivity activity = open();
        assertEquals(9, activity.templatesAdapter.getItemCount());
        assertEquals("Christmas", row(activity, 0).titleView.getText().toString());
        assertEquals(4, row(activity, 0).templateList.getAdapter().getItemCount());
        RecyclerView strip = row(activity, 0).templateList;
        // Thumbnails load asynchronously, so the test waits for the first holder's drawable
        // instead of asserting on an image that may not be set yet.
        Host.await(() -> ((TemplateAdapter.TemplateViewHolder) strip.findViewHolderForAdapterPosition(0)).image.getDrawable() != null);
        // Index 5 is the sixth category; its paths are read from the adapter's data, not from a
        // view holder, so that row need not be on screen.
        assertEquals(3, activity.templatesAdapter.templates.get(5).paths.size());
        assertEquals("android.resource://com.velritia.storymaker.storyart/drawable/template_1_2",
                ((TemplateAdapter) row(activity, 1).templateList.getAdapter()).items.get(1));
        assertTrue(activity.bannerContainer.getChildAt(0) instanceof AdView);
        // a row bound again leaves its strip one scroll listener, its new adapter's
        Field listeners = RecyclerView.class.getDeclaredField("mScrollListeners");
        listeners.setAccessible(true);
        // Binding row 0 to position 0 a second time repeats what a rebind does. If binding added a
        // listener without removing the old one, the count read below would be 2.
        activity.templatesAdapter.onBindViewHolder(row(activity, 0), 0);
        assertEquals(1, ((List<?>) listeners.get(strip)).size());
    }

    /**
     * Clicking thumbnail 1 of row 1 must start the editor with template id 1 and story id 1, and
     * the editor's first text must read "Ocean 2". The interstitial is asserted not loaded first,
     * so the click takes the path with no ad loaded.
     */
    @Test
    public void tappingTheSecondOceanThumbnailOpensItInTheEditor() {
        TemplatesActivity activity = open();
        assertFalse(activity.interstitialAd.isLoaded());
        RecyclerView strip = row(activity, 1).templateList;
        ((TemplateAdapter.TemplateViewHolder) strip.findViewHolderForAdapterPosition(1)).image.performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Processing_Activity.class.getName(), intent.getComponent().getClassName());
        // Host.openEditor builds the started intent as a real activity and waits for its loading
        // dialog to close, so textItems is filled before it is read.
        Processing_Activity editor = Host.openEditor(intent);
        assertEquals(1, Processing_Activity.getTemplateId(editor));
        assertEquals(1, Processing_Activity.getStoryId(editor));
        assertEquals("Ocean 2", editor.textItems[0].gettext());
    }

    /**
     * Opens the drawer with its button, fires each menu item in turn and matches each recorded
     * intent's action. Feedback and share go through a chooser; rate and more apps are views of a
     * URI.
     */
    @Test
    public void drawerItemsStartTheirPagesAndCloseTheDrawer() {
        TemplatesActivity activity = open();
        activity.drawerButton.performClick();
        drawUntil(activity, () -> activity.drawerLayout.isDrawerOpen(GravityCompat.START));

        // expected and items are parallel arrays: entry i is the action that the i-th menu id must
        // start.
        String[] expected = {Intent.ACTION_CHOOSER, Intent.ACTION_CHOOSER, Intent.ACTION_VIEW, Intent.ACTION_VIEW};
        int[] items = {R.id.feedback, R.id.shaqreapps, R.id.rateus, R.id.moreapps};
        for (int i = 0; i < items.length; i++) {
            activity.navigationView.getMenu().performIdentifierAction(items[i], 0);
            assertEquals(expected[i], shadowOf(activity).getNextStartedActivity().getAction());
        }
        // Waits for the drawer to be fully closed, which the menu handlers must have requested;
        // drawing frames is what lets the close animation finish.
        drawUntil(activity, () -> !activity.drawerLayout.isDrawerOpen(GravityCompat.START));

        // The privacy page is a fragment. The test waits for it to resume, clicks its link to
        // check the viewed URI, then agrees and waits for the fragment to be removed.
        activity.navigationView.getMenu().performIdentifierAction(R.id.privacy_policy, 0);
        Host.await(() -> activity.privacyFragment.isResumed());
        activity.privacyFragment.hyperlinkView.performClick();
        assertEquals("https://studio.example/", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.privacyFragment.agreeButton.performClick();
        Host.await(() -> !activity.privacyFragment.isAdded());
    }

    /**
     * Shows My Stories and the privacy page, then recreates the activity. Both fragments are
     * looked up again by tag in the new activity, and the stories model must point at the new
     * activity, not the destroyed one.
     */
    @Test
    public void privacyAndMyStoriesWorkAfterTheScreenIsRecreated() {
        ActivityController<TemplatesActivity> controller = Robolectric.buildActivity(TemplatesActivity.class).setup();
        controller.get().myStoriesTab.performClick();
        Host.await(() -> controller.get().myStoriesFragment.isResumed());
        controller.get().showPrivacyFragment();
        Host.await(() -> controller.get().privacyFragment.isResumed());
        // recreate() destroys the activity and builds a new one, which must restore both fragments
        // under the same tags.
        TemplatesActivity activity = controller.recreate().get();
        MyStoriesFragment stories = (MyStoriesFragment) activity.getSupportFragmentManager().findFragmentByTag("mystoriesFragment");
        Host.await(() -> stories.modelObj != null);
        assertSame(activity, stories.modelObj.activity);
        PrivacyFragment privacy = (PrivacyFragment) activity.getSupportFragmentManager().findFragmentByTag("privacyFragment");
        privacy.agreeButton.performClick();
        Host.await(() -> !privacy.isAdded());
    }

    /**
     * shareApp starts a chooser whose EXTRA_INTENT is a plain-text send intent. Only the end of
     * the text is checked, so the wording before it can change.
     */
    @Test
    public void shareAppSendsTheAppLinkAsText() {
        TemplatesActivity activity = open();
        activity.shareApp();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Share App!", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("this app: share.example/storyapp"));
    }

    /**
     * The My Stories header's back button must remove the fragment, show the list again and turn
     * the templates tab text black, without finishing the activity.
     */
    @Test
    public void myStoriesHeaderBackReturnsToTheTemplateList() {
        TemplatesActivity activity = open();
        activity.myStoriesTab.performClick();
        Host.await(() -> activity.myStoriesFragment.isResumed());
        activity.myStoriesFragment.getView().findViewById(R.id.btnback).performClick();
        Host.await(() -> !activity.myStoriesFragment.isAdded());
        assertEquals(activity.getResources().getColor(R.color.black), activity.templatesText.getCurrentTextColor());
        assertTrue(activity.templatesRecyclerView.isShown());
        assertFalse(activity.isFinishing());
    }

    /**
     * The tabs show or remove My Stories and swap text colours: text_color marks the selected tab
     * and year the other. Back first pops My Stories with the activity still running, and only a
     * second back finishes it.
     */
    @Test
    public void tabsSwitchBetweenTemplatesAndMyStories() {
        TemplatesActivity activity = open();
        int selected = activity.getResources().getColor(R.color.text_color);
        int unselected = activity.getResources().getColor(R.color.year);

        activity.myStoriesTab.performClick();
        Host.await(() -> activity.myStoriesFragment.isResumed());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("mystoriesFragment"));
        assertEquals(selected, activity.myStoriesText.getCurrentTextColor());
        assertEquals(unselected, activity.templatesText.getCurrentTextColor());

        activity.templatesTab.performClick();
        Host.await(() -> !activity.myStoriesFragment.isAdded());
        // After the templates tab is clicked, looking the fragment up by tag returns null, so it
        // was removed rather than hidden.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("mystoriesFragment"));
        assertEquals(selected, activity.templatesText.getCurrentTextColor());

        activity.myStoriesTab.performClick();
        Host.await(() -> activity.myStoriesFragment.isResumed());
        activity.onBackPressed();
        Host.await(() -> !activity.myStoriesFragment.isAdded());
        assertEquals(unselected, activity.myStoriesText.getCurrentTextColor());
        assertFalse(activity.isFinishing());
        // With no fragment left to pop, this second back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}

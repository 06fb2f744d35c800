/*
 * Gathers the helpers the activity tests share. await pumps the main looper until a condition
 * holds, and touch and tap send synthetic MotionEvents straight to a view. templateIntent builds
 * the editor's intent from a template id and a story id, and openEditor starts the editor from
 * such an intent. openEditor then uses await to wait until the editor's loading dialog has closed.
 */
package com.velritia.storymaker.storyart;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velritia.storymaker.storyart.Activities.Processing_Activity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.assets.AssetLists;
import host.MediaProvider;

/**
 * What the tests need of the host: the media provider, running the main looper while the app's
 * background tasks finish, and the editor opened as the templates screen or the album opens it.
 */
public class Host {

    /**
     * Registers MediaProvider under the authority "media", so content queries to that authority
     * reach it.
     */
    public static void registerMediaProvider() {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    /**
     * Runs the main looper, letting the clock move on, until done holds (the app's AsyncTasks and
     * the image loaders post back to it).
     */
    public static void await(BooleanSupplier done) {
        // Each pass advances the looper's clock 10 ms, then sleeps 5 ms of real time so that
        // background threads can post back. The 20-second wall-clock limit fails the test with
        // "timed out" instead of hanging it.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // A final idle runs whatever the last pass queued, so work posted just before done turned
        // true still completes.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void touch(View view, int action, float x, float y) {
        long now = android.os.SystemClock.uptimeMillis();
        // The down time and the event time are the same instant. The event is recycled after
        // dispatch, so a view must not keep it.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Sends DOWN and UP at the same point with no MOVE between them.
     */
    public static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /** The first TextView under root whose text starts with the given words. */
    public static TextView findText(View root, String start) {
        // Searches depth first, checking a view before its children, so the earliest match in
        // layout order wins; it returns null when nothing matches.
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(start)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), start);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static Intent templateIntent(int templateId, int storyId) {
        // The class name is set explicitly so Robolectric can build Processing_Activity from it;
        // the source path and the selected tag are passed empty.
        return new Intent(Intent.ACTION_VIEW).setClassName("com.velritia.storymaker.storyart", Processing_Activity.class.getName())
                .putExtra(AssetLists.KEY_STORY_ID, storyId).putExtra(AssetLists.KEY_TEMPLATE_ID, templateId)
                .putExtra(AssetLists.KEY_SOURCE_PATH, "").putExtra(AssetLists.KEY_SELECTED_TAG, "");
    }

    /** Opens the editor with the given extras and waits until its template has loaded. */
    public static Processing_Activity openEditor(Intent intent) {
        // setup() runs create, start and resume, and the wait for the loading dialog means callers
        // always get the editor with its template loaded.
        ActivityController<Processing_Activity> controller = Robolectric.buildActivity(Processing_Activity.class, intent).setup();
        Processing_Activity activity = controller.get();
        await(() -> !activity.loadingDialog.isShowing());
        return activity;
    }
}

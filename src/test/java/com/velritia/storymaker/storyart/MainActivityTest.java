/*
 * Tests the launcher screen: its labels, the permission flow run through Dexter, the start button
 * and the language picker. Tests that need permissions grant them on the shadow application before
 * building the activity. The denial test grants nothing, so Dexter starts its own activity, which
 * the test builds and answers with denials. Language switching is confirmed once the controller
 * holds a new activity instance.
 */
package com.velritia.storymaker.storyart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.karumi.dexter.DexterActivity;
import com.velritia.storymaker.storyart.Activities.TemplatesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Granting all three before setup means the activity finds every permission already allowed.
     */
    static final String[] PERMISSIONS = {Manifest.permission.INTERNET,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
    }

    @Test
    public void launchShowsTitleAndBothButtons() {
        grantPermissions();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Story Maker", activity.titleText.getText().toString());
        assertEquals("Start", activity.startButton.getText().toString());
        assertEquals("Language", activity.languageButton.getText().toString());
    }

    @Test
    public void permanentlyDeniedPermissionsOfferTheSettingsScreen() {
        // Nothing is granted here, so creating the activity starts Dexter's activity to request
        // the permissions.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Dexter asks through its own activity; the user denies for good.
        Intent dexterIntent = shadowOf(activity).getNextStartedActivity();
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, dexterIntent).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        // Builds a result array the length of the request and fills it with PERMISSION_DENIED, so
        // every permission is answered with a denial.
        int[] denied = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        // The dialog appears asynchronously, so the test waits until the latest dialog is an
        // AlertDialog.
        Host.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Need Permissions", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.await(() -> !dialog.isShowing());
        // The positive button's start is read twice: once as a for-result record, to check request
        // code 101, and once from the started list, to check that it opens the app details
        // settings.
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(101, settings.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // Cleared so the check below sees only what the negative button starts, and cancelling
        // must start nothing.
        shadowOf(activity).clearNextStartedActivities();
        activity.showPermissionDialog();
        AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
        second.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.await(() -> !second.isShowing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void startOpensTheTemplatesScreenOnceAllowed() {
        grantPermissions();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.startButton.performClick();
        // A condition that is already true skips the loop, and await then idles the main looper
        // once, so any posted start runs before the intent is read.
        Host.await(() -> true);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TemplatesActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * English must be the starting locale. Picking Español in the popup's list of seven rows
     * recreates the activity, and the new instance shows its strings in Spanish.
     */
    @Test
    public void pickingSpanishRecreatesTheScreenInSpanish() {
        grantPermissions();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertEquals("en", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        activity.languageButton.performClick();
        assertTrue(activity.languageDialog.popupWindow.isShowing());

        // The rows sit in the scroller's first child; only TextViews count as rows, and any other
        // children are skipped.
        ViewGroup track = (ViewGroup) activity.languageDialog.scroller.getChildAt(0);
        int rows = 0;
        View spanish = null;
        for (int i = 0; i < track.getChildCount(); i++) {
            if (track.getChildAt(i) instanceof TextView) {
                rows++;
                if ("Español".equals(((TextView) track.getChildAt(i)).getText().toString())) {
                    spanish = track.getChildAt(i);
                }
            }
        }
        assertEquals(7, rows);
        spanish.performClick();
        // The controller holds the new instance after recreation, so controller.get() differing
        // from the old reference shows that recreation happened.
        Host.await(() -> controller.get() != activity);
        MainActivity recreated = controller.get();
        assertNotSame(activity, recreated);
        // The popup on the old instance must be dismissed and not left showing after recreation.
        assertFalse(activity.languageDialog.popupWindow.isShowing());
        assertEquals("es", recreated.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("Empezar", recreated.startButton.getText().toString());
    }
}

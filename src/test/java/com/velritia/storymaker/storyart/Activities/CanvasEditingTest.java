/*
 * Robolectric tests that drive the editor activity through its panels. Each test opens a template
 * with Host.openEditor, clicks the activity's buttons, waits with Host.await for a panel fragment
 * to resume or detach, and then checks the result. Pictures are compared by one centre pixel:
 * exactly for shipped drawables, and within a few steps for photos that pass through the media
 * store. Robolectric's shadows capture the activities the editor starts, and receiveResult hands
 * their results back without any real app running.
 */
package com.velritia.storymaker.storyart.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.velritia.storymaker.storyart.Host;
import com.velritia.storymaker.storyart.R;
import com.xiaopo.flying.sticker.Sticker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;


@RunWith(RobolectricTestRunner.class)
public class CanvasEditingTest {

    @Before
    public void mediaProvider() {
        // Runs before every test, because photo() inserts pictures into the media store.
        Host.registerMediaProvider();
    }

    /** A photo in the media store, as the gallery hands it out. */
    static Uri photo(Activity activity, int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // One solid colour fills the whole bitmap, so any pixel, the centre included, shows which
        // picture arrived.
        bitmap.eraseColor(color);
        // insertImage returns the new row's content URI as a string, the same form a gallery pick
        // hands back.
        return Uri.parse(MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "photo", null));
    }

    /** The picture the background view shows. */
    static Bitmap shown(Processing_Activity activity) {
        // The background view's drawable must be a RoundedDrawable; its source bitmap is the
        // picture before rounding, so pixel checks see the unrounded image.
        return ((RoundedDrawable) activity.backgroundImage.getDrawable()).getSourceBitmap();
    }

    /** The centre pixel of a picture the app ships. */
    static int centre(Activity activity, int drawable) {
        // Decodes the drawable file itself, which gives a reference that does not depend on what
        // the app loaded.
        return centre(BitmapFactory.decodeResource(activity.getResources(), drawable));
    }

    static int centre(Bitmap bitmap) {
        // Uses integer halves, so a 90x160 bitmap is read at (45, 80).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** The media store keeps photos as JPEG, which moves a colour by a step or two. */
    static void assertNear(int expected, int actual) {
        // Shifts of 0, 8, 16 and 24 compare blue, green, red and alpha one byte at a time, each
        // within 4. For example, 0xFF0000FF against 0xFF0102FC differs by 3, 2, 1 and 0, and
        // passes.
        for (int shift = 0; shift < 32; shift += 8) {
            assertEquals((expected >> shift) & 0xFF, (actual >> shift) & 0xFF, 4f);
        }
    }

    /** Waits until the list's first items show their thumbnails. */
    static void awaitThumbnails(RecyclerView list) {
        // Needs at least two items laid out, with both of the first two image views holding a
        // loaded image. The texture list is read with the same view id, so its item layout must
        // use that id too.
        Host.await(() -> list.getChildCount() > 1
                && ((SimpleDraweeView) list.getChildAt(0).findViewById(R.id.stickerdrawables)).getHierarchy().hasImage()
                && ((SimpleDraweeView) list.getChildAt(1).findViewById(R.id.stickerdrawables)).getHierarchy().hasImage());
    }

    static void tapItem(RecyclerView list, int position) {
        // Returns null for a position that is not laid out, so call this only after
        // awaitThumbnails.
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        // getX and getY are relative to the list, so this taps the item's centre in the list's own
        // coordinates.
        Host.tap(list, item.getX() + item.getWidth() / 2f, item.getY() + item.getHeight() / 2f);
    }

    @Test
    public void stickerPanelAddsTheTappedSticker() {
        Processing_Activity activity = Host.openEditor(Host.templateIntent(1, 0));
        activity.stickersButton.performClick();
        Host.await(() -> activity.stickerFragment.isResumed());
        awaitThumbnails(activity.stickerFragment.stickersRecycler);
        // Six items, one for each name from sticker_1 to sticker_6.
        assertEquals(6, activity.stickerFragment.stickerAdapter.getItemCount());
        // Adapter position 1 is the second item, whose drawable is sticker_2.
        tapItem(activity.stickerFragment.stickersRecycler, 1);
        // Picking a sticker closes the panel by itself.
        Host.await(() -> !activity.stickerFragment.isAdded());
        assertEquals(1, activity.stickerLayout.stickers.size());
        assertEquals(centre(activity, R.drawable.sticker_2), centre(activity.stickerLayout.stickers.get(0).bitmap));

        activity.stickersButton.performClick();
        Host.await(() -> activity.stickerFragment.isResumed());
        // The panel's own back button removes only the panel; the editor stays open.
        activity.stickerFragment.backButton.performClick();
        Host.await(() -> !activity.stickerFragment.isAdded());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backgroundPanelSetsColourTextureAndGalleryImage() {
        Processing_Activity activity = Host.openEditor(Host.templateIntent(1, 0));
        activity.backgroundButton.performClick();
        app.editor.BackgroundFragment panel = activity.backgroundFragment;
        Host.await(() -> panel.isResumed());

        panel.colorButton.performClick();
        assertEquals(View.VISIBLE, panel.solidColorLayout.getVisibility());
        // The tap position below is computed from the picker's width, so the picker must be laid
        // out first.
        Host.await(() -> panel.colorPicker.getWidth() > 0);
        int green = panel.colorPicker.colors[3];
        // x is the middle of swatch 3: with 10 colours across 1000 px, x = 350, which falls inside
        // swatch 3's strip from 300 to 400.
        Host.tap(panel.colorPicker, 3.5f * panel.colorPicker.getWidth() / panel.colorPicker.colors.length, 5);
        // A solid colour is compared exactly, because it never passes through JPEG.
        assertEquals(green, shown(activity).getPixel(0, 0));
        panel.closeColorButton.performClick();
        assertEquals(View.GONE, panel.solidColorLayout.getVisibility());

        panel.textureButton.performClick();
        awaitThumbnails(panel.textureRecycler);
        tapItem(panel.textureRecycler, 0);
        assertEquals(centre(activity, R.drawable.texture_1), centre(shown(activity)));
        panel.closeTextureButton.performClick();
        assertEquals(View.GONE, panel.textureLayout.getVisibility());

        Uri picked = photo(activity, 90, 160, Color.BLUE);
        panel.galleryButton.performClick();
        // The shadow records the pick instead of opening a gallery.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The result is delivered to the request the pick was started with, so it reaches the
        // fragment's onActivityResult.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, panel.backgroundUri);
        assertNear(Color.BLUE, centre(shown(activity)));
        // A width of 90 shows that the photo reached the view at its own size.
        assertEquals(90, shown(activity).getWidth());

        panel.closeButton.performClick();
        Host.await(() -> !panel.isAdded());
    }

    @Test
    public void backgroundPanelSetsATextureAfterTheEditorIsRecreated() {
        // Built through a controller so that the same editor can be recreated later.
        ActivityController<Processing_Activity> controller = Robolectric.buildActivity(Processing_Activity.class, Host.templateIntent(1, 0)).setup();
        Host.await(() -> !controller.get().loadingDialog.isShowing());
        controller.get().backgroundButton.performClick();
        Host.await(() -> controller.get().backgroundFragment.isResumed());
        // recreate() returns a new activity instance, and the fields of the old one no longer
        // describe the screen.
        Processing_Activity activity = controller.recreate().get();
        Host.await(() -> !activity.loadingDialog.isShowing());
        // The restored panel is found by its tag in the new fragment manager, because the new
        // activity's backgroundFragment field need not point at it.
        app.editor.BackgroundFragment panel = (app.editor.BackgroundFragment) activity.getSupportFragmentManager().findFragmentByTag("backgroundFragment");
        panel.textureButton.performClick();
        awaitThumbnails(panel.textureRecycler);
        tapItem(panel.textureRecycler, 0);
        assertEquals(centre(activity, R.drawable.texture_1), centre(shown(activity)));
    }

    @Test
    public void tappingThePhotoPlaceholderCropsAPickedPhotoIntoTheShape() throws Exception {
        Processing_Activity activity = Host.openEditor(Host.templateIntent(1, 0));
        int shapes = activity.shapeStickers.stickers.size();
        // The last shape sticker is taken as the photo placeholder.
        Sticker placeholder = activity.shapeStickers.stickers.get(shapes - 1);
        RectF area = placeholder.getMappedBound();
        Host.tap(activity.shapeStickers, area.centerX(), area.centerY());

        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        // Request code 203 marks a crop start; the zoom test expects the same code.
        assertEquals(203, crop.requestCode);
        // The placeholder's mask is stored on the activity before cropping, so it can shape the
        // photo when the crop returns.
        assertSame(placeholder.mask, activity.maskBitmap);
        CropImageOptions options = crop.intent.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE").getParcelable("CROP_IMAGE_EXTRA_OPTIONS");
        // The crop ratio is the area's size divided by its gcd: a 560x400 area gives a gcd of 80
        // and a ratio of 7:5.
        int gcd = activity.gcd((int) area.width(), (int) area.height());
        assertEquals((int) area.width() / gcd, options.aspectRatioX);
        assertEquals((int) area.height() / gcd, options.aspectRatioY);
        assertTrue(options.fixAspectRatio);

        // The real crop activity runs from the captured intent, and its setup starts its own image
        // pick.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        Intent pick = shadowOf(cropper).getNextStartedActivityForResult().intent;
        shadowOf(cropper).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo(activity, 400, 400, Color.RED)));
        // Once a photo is picked, the cropper finishes with its result.
        assertTrue(cropper.isFinishing());
        Intent result = shadowOf(cropper).getResultIntent();
        Uri cropped = ((CropImage.ActivityResult) result.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT")).getUri();

        // The cropper's result code and intent go back to the editor under the crop request.
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), result);
        // the photo takes the placeholder's place, over its rect
        assertEquals(shapes, activity.shapeStickers.stickers.size());
        Sticker filled = activity.shapeStickers.getCurrentSticker();
        assertSame(filled, activity.shapeStickers.stickers.get(shapes - 1));
        assertSame(activity.maskBitmap, filled.mask);
        RectF over = filled.getMappedBound();
        assertEquals(area.left, over.left, 0.5f);
        assertEquals(area.top, over.top, 0.5f);
        assertEquals(area.right, over.right, 0.5f);
        assertEquals(area.bottom, over.bottom, 0.5f);
        Bitmap combined = ((BitmapDrawable) filled.getDrawable()).getBitmap();
        // The combined picture is as wide as the mask, so the photo is scaled to the mask's width.
        assertEquals(activity.maskBitmap.getWidth(), combined.getWidth());
        assertNear(Color.RED, centre(combined));
        Bitmap croppedPhoto = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), cropped);
        // The cropped file keeps the requested ratio within 0.02; for 7:5 = 1.4, that allows 1.38
        // to 1.42.
        assertEquals((float) options.aspectRatioX / options.aspectRatioY, (float) croppedPhoto.getWidth() / croppedPhoto.getHeight(), 0.02f);

        // a double tap on a shape closes the open panel
        activity.backgroundButton.performClick();
        Host.await(() -> activity.backgroundFragment.isResumed());
        // Two taps on the same point count as a double tap on the shape.
        Host.tap(activity.shapeStickers, area.centerX(), area.centerY());
        Host.tap(activity.shapeStickers, area.centerX(), area.centerY());
        Host.await(() -> !activity.backgroundFragment.isAdded());
    }

    @Test
    public void zoomStepsScaleTheCanvasAndLockTheShapesUntilBackAtOne() {
        Processing_Activity activity = Host.openEditor(Host.templateIntent(1, 0));
        for (int i = 0; i < 4; i++) {
            activity.zoomInButton.performClick();
        }
        // Four steps from 1.0 reach 1.8, so each step adds 0.2.
        assertEquals(1.8f, activity.zoomLayout.scale, 0.001f);
        assertTrue(activity.shapeStickers.locked);
        for (int i = 0; i < 3; i++) {
            activity.zoomOutButton.performClick();
        }
        assertEquals(1.2f, activity.zoomLayout.scale, 0.001f);
        assertTrue(activity.shapeStickers.locked);
        activity.zoomOutButton.performClick();
        // Zero tolerance: the last step must give exactly 1.0, not a float sum that is only near
        // it.
        assertEquals(1.0f, activity.zoomLayout.scale, 0.0f);
        assertFalse(activity.shapeStickers.locked);

        RectF area = activity.shapeStickers.stickers.get(activity.shapeStickers.stickers.size() - 1).getMappedBound();
        // With the shapes unlocked, a tap on the placeholder starts a crop again.
        Host.tap(activity.shapeStickers, area.centerX(), area.centerY());
        assertEquals(203, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void backClosesTheOpenPanelThenLeavesTheEditor() {
        Processing_Activity activity = Host.openEditor(Host.templateIntent(1, 0));
        activity.backgroundButton.performClick();
        Host.await(() -> activity.backgroundFragment.isResumed());
        // The first back only removes the open panel.
        activity.backButton.performClick();
        Host.await(() -> !activity.backgroundFragment.isAdded());
        assertFalse(activity.isFinishing());
        // With no panel open, back finishes the editor.
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }
}

/*
 * Runs a story editor screen that stacks a background image, three sticker views and a collage
 * view, and loads the chosen template through a task started in onCreate. Listener, task and
 * fragment objects receive this activity and call back into its public fields and methods, which
 * act as shared state; onCreate must run first because it assigns every view field they use. A
 * crop result is masked, framed and placed into the current shape sticker, and the zoom methods
 * scale the layout in 0.2 steps while locking or unlocking that sticker view. Saving and sharing
 * both render the save layout to a bitmap and round its corners; saving then writes a PNG and asks
 * the media scanner to index it, while sharing inserts the image into MediaStore and sends it with
 * ACTION_SEND.
 */
package com.velritia.storymaker.storyart.Activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.text.style.AlignmentSpan;
import android.text.style.ImageSpan;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.velritia.storymaker.storyart.R;
import com.velritia.storymaker.storyart.Views.ZoomLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lopei.collageview.CollageView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.zhouyou.sticker.StickerLayout;

import com.akexorcist.localization.LocalizationActivity;
import app.album.listener.ProcessingBannerAdListener;
import app.album.listener.ProcessingClickListener;
import app.album.listener.ProcessingSaveTask;
import app.album.listener.ProcessingScanLogger;
import app.album.listener.TemplateLoadTask;
import app.album.listener.StickerCropListener;
import app.album.listener.BackClickListener;
import app.album.listener.PreviewClickListener;
import app.album.listener.ShareClickListener;
import app.album.listener.ZoomOutClickListener;
import app.album.listener.ZoomInClickListener;
import app.album.listener.TopActionClickListener;
import app.album.listener.BottomActionClickListener;
import app.assets.AssetLists;
import app.editor.BackgroundFragment;
import app.editor.StickersFragment;
import app.editor.TextFragment;
import app.filter.render.TemplateManager;
import app.overlay.text.TextSticker;
import com.yarolegovich.lovelydialog.ConfirmButtonListener;
import com.yarolegovich.lovelydialog.LovelyInfoDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds editor state in public fields so that helper classes holding a reference to the activity
 * can read and change it; the static methods below offer the same reads and calls through a
 * passed-in instance.
 */
public class Processing_Activity extends LocalizationActivity {

    public RelativeLayout saveLayout;
    public StickerLayout stickerLayout;
    public RoundedImageView backgroundImage;
    public StickerView simpleStickers, shapeStickers, topStickers;
    public LinearLayout bannerContainer;
    public ImageView resultImageView ;
    public CollageView collageView;
    /**
     * maskBitmap and overlayBitmap must hold bitmaps before a crop result arrives, because
     * applyMaskAndOverlay reads the mask size and draws the overlay; storyBitmap must be set
     * before encodeStoryBase64 runs.
     */
    public Bitmap overlayBitmap = null, maskBitmap, storyBitmap;
    public int[] dimensions ;
    /**
     * Shown at the start of onCreate; no method in this class dismisses it.
     */
    public ProgressDialog loadingDialog;
    public ImageButton saveButton, shareButton, zoomInButton, zoomOutButton, textButton;
    public ImageButton stickersButton, backgroundButton, backButton;

    public StickersFragment stickerFragment;
    public BackgroundFragment backgroundFragment;
    public TextFragment textFragment;

    public ZoomLayout zoomLayout;

    public int backgroundWidth = 0;
    public int backgroundHeight = 0;
    /**
     * Fixed room for 50 text stickers, indexed in parallel with textTags: entry i of textTags
     * describes textItems[i], so textTags must not grow past 50 and each slot below its size must
     * be filled.
     */
    public TextSticker[] textItems = new TextSticker[50];
    public List<String> textTags = new ArrayList<>();

    /**
     * Index into textItems; the search methods change it only on a match, so after a miss it keeps
     * the previous selection.
     */
    public int selectedIndex = 0;
    /**
     * Gets one entry per selectTextItem call, even when nothing matched, so the same index can
     * appear many times.
     */
    public List<Integer> selectionHistory = new ArrayList<>();

    public int eventCount = 0 ;
    public int storyId = 0;
    public int templateId = 0;
    /**
     * Both strings come from getStringExtra in onCreate and are null when the intent lacks the
     * extra.
     */
    public String sourcePath = "";
    public String selectedTag = "";
    public String logTag = "myfilters";
    public int cropWidth = 0;
    public int cropHeight = 0;

    /**
     * SavingImage writes to this name plus ".png", so repeated saves overwrite the same file
     * unless the name changes.
     */
    public String storyFileName = "myStory";
    /**
     * Resolved once when the activity object is created; SavingImage builds its output folder
     * under it.
     */
    public File storageDir = Environment.getExternalStorageDirectory();

    public int aspectRatioY = 0;
    public int aspectRatioX = 0;

    public AdView adView;

    /**
     * Static forwarders to the instance gcd, showImportGuide and divideSize, for callers that hold
     * the activity as a parameter.
     */
    public static int gcdOf(Processing_Activity activity, int p, int q) {
        return activity.gcd(p, q);
    }

    public static void openImportGuide(Processing_Activity activity) {
        activity.showImportGuide();
    }

    public static int[] divideSizeOf(Processing_Activity activity, int width, int height, int target) {
        return activity.divideSize(width, height, target);
    }

    /**
     * Plain reads of the values that onCreate copied from the launching intent.
     */
    public static int getTemplateId(Processing_Activity activity) {
        return activity.templateId;
    }

    public static int getStoryId(Processing_Activity activity) {
        return activity.storyId;
    }

    public static String getSelectedTag(Processing_Activity activity) {
        return activity.selectedTag;
    }

    public static String getSourcePath(Processing_Activity activity) {
        return activity.sourcePath;
    }

    public static String getLogTag(Processing_Activity activity) {
        return activity.logTag;
    }

    /**
     * Renders the view, rounds its corners by 4 pixels and writes a PNG into the
     * My_Story_Maker/Images folder under storageDir. PNG ignores the quality argument of 100, so
     * the output is lossless. Any exception during the write or scan request shows "Not Saved" and
     * returns early, so the success toast appears only after a complete write.
     */
    public void SavingImage(View rl) {
        Bitmap roundedBitmap;
        DateFormat.format("ddMMyy_hhmmss", new Date().getTime());
        Bitmap bitmap = captureView(rl);
        roundedBitmap = roundCorners(bitmap, 4);
        File file = new File(storageDir, "/My_Story_Maker/Images");
        // The result of mkdirs is not checked; if the folder cannot be made, opening the stream
        // throws and the catch below reports it.
        if (!file.exists()) {
            file.mkdirs();
        }
        // The leading separator does no harm: File(parent, child) resolves the child against the
        // folder, giving Images/myStory.png with the default name.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(File.separator);
        stringBuilder.append(storyFileName);
        stringBuilder.append(".png");
        File fileOut = new File(file, stringBuilder.toString());
        try (FileOutputStream out = new FileOutputStream(fileOut)) {
            roundedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            // The scan is requested only after the bytes are flushed, so the scanner finds the
            // finished file; ProcessingScanLogger receives the completion callback.
            MediaScannerConnection.scanFile(this, new String[]{fileOut.toString()}, null, new ProcessingScanLogger(this));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Not Saved", Toast.LENGTH_SHORT).show();
            return;
        }
        // Shown only when the write above succeeded.
        Toast.makeText(this, "Your story is saved in My_Story_Maker folder", Toast.LENGTH_SHORT).show();
    }

    /**
     * Euclid's algorithm; when p < q the first call just swaps them. Example gcd(1080, 1920):
     * (1920,1080) then (1080,840), (840,240), (240,120), (120,0), giving 120. gcd(0,0) is 0, and
     * because Java's % keeps the dividend's sign a negative input can give a negative answer, for
     * example gcd(4,-6) = -2.
     */
    public final int gcd(int p, int q) {
        if (q == 0) return p;
        return gcd(q, p % q);
    }

    /**
     * Integer division truncates each side. With the gcd as target, 1080x1920 divided by 120 gives
     * {9, 16}, the reduced aspect ratio; a target of 0 throws ArithmeticException.
     */
    public final int[] divideSize(int width, int height, int target){
        return new int[]{width / target, height / target};
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        if (requestCode == 203) {
            CropImageView.CropResult cropResult;
            if(result != null) {
                // The parcel is cast to CropImage.ActivityResult and held through its
                // CropImageView.CropResult supertype, which supplies getUri and getError.
                cropResult = (CropImage.ActivityResult) result.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
            } else {
                cropResult = null;
            }
            if (resultCode == RESULT_OK) {
                // directly save cropped image
                Uri resultUri = cropResult.getUri();
                try {
                    // Loads the cropped image at full size from the returned URI; an IOException
                    // is printed and leaves the sticker unchanged.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
                    // Reshapes the crop to the mask's size and frames it, so the composite always
                    // has the mask's dimensions.
                    Bitmap combined = applyMaskAndOverlay(bitmap, maskBitmap, overlayBitmap);
                    resultImageView.setImageBitmap(combined);
                    BitmapDrawable background = new BitmapDrawable(getResources(), combined);
                    // Swaps the current shape sticker's drawable for the composite, then stores
                    // the unmasked crop, the mask and the frame on the sticker that
                    // getCurrentSticker now returns.
                    shapeStickers.replace(new DrawableSticker(background, ""));
                    Sticker current = shapeStickers.getCurrentSticker();
                    current.mask = maskBitmap ;
                    current.contentFill = bitmap;
                    current.frame = overlayBitmap;
                    // Forces a redraw so the new composite shows right away.
                    shapeStickers.invalidate();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else if (resultCode == 204) {
                Exception error = cropResult.getError();
            }
        }
    }

    /**
     * Makes a transparent ARGB_8888 copy of src whose corners are cut to the given pixel radius.
     * An opaque rounded rectangle is drawn first, then src is drawn with SRC_IN so its pixels
     * survive only where that rectangle has alpha. The grey paint colour never reaches the output;
     * only its full alpha matters.
     */
    public static Bitmap roundCorners(Bitmap src, int round){
        Bitmap output = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, src.getWidth(), src.getHeight());
        RectF rectF = new RectF(rect);
        float roundPx = round;
        paint.setAntiAlias(true);
        // Clears to fully transparent so the area outside the rounded rectangle stays alpha 0 in
        // the result.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(src, rect, rect, paint);
        return output;
    }

    /**
     * Stretches source to the mask's exact size with no filtering, ignoring aspect ratio: an
     * 800x600 source on a 400x400 mask is squeezed 2x across and 1.5x down. With DST_IN, each
     * result pixel keeps the drawn source colour with alpha equal to source alpha times mask
     * alpha; the mask's colours are ignored.
     */
    public Bitmap applyMask(Bitmap source, Bitmap mask) {
        Bitmap scaled = Bitmap.createScaledBitmap(source, mask.getWidth(), mask.getHeight(), false);
        Bitmap result = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // keep only the part of the source covered by the mask
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(scaled, 0, 0, null);
        canvas.drawBitmap(mask, 0, 0, paint);
        // Clears the transfer mode so later draws with this paint composite normally.
        paint.setXfermode(null);
        canvas.save();
        return result;
    }

    /**
     * Same masking as applyMask, then the overlay is drawn unscaled at the origin over the masked
     * image, so the overlay should match the mask's size to line up. All three bitmaps must be
     * non-null; mask supplies the output dimensions.
     */
    public Bitmap applyMaskAndOverlay(Bitmap source, Bitmap mask, Bitmap overlay) {
        Bitmap scaled = Bitmap.createScaledBitmap(source, mask.getWidth(), mask.getHeight(), false);
        Bitmap result = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // keep only the part of the source covered by the mask, then draw the overlay on top
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(scaled, 0, 0, null);
        canvas.drawBitmap(mask, 0, 0, paint);
        paint.setXfermode(null);
        // Drawn after the transfer mode is cleared, so the frame lays over the masked picture with
        // normal blending instead of being masked itself.
        canvas.drawBitmap(overlay, 0, 0, paint);
        canvas.save();
        return result;
    }

    public final void showImportGuide(){

        SpannableString guideText = new SpannableString(
                "This app provide large collection of well-designed categorized templates and layouts for you to create amazing lifetime stories.\n" +
                        "\n   Tap on @111 button to import picture for your placeholder from gallery.\n" +
                        "\n   Tap on any text for further editing, below is a bar containing style buttons\n" +
                        "@222\n" +
                        "You can change the text color, style, font, background color, alignment by using the above style buttons.\n" +
                        "\n   By using @333 button to add a new description for your story and modify it using style buttons.\n" +
                        "\n   Tap on @444 button, Now you can import picture from gallery or set background color or apply texture for your story by using these buttons @555 @666 @777\n" +
                        "\n    You can select stickers from large collection of stickers by using @888 button.\n" +
                        "\n   After designing your story you can save and share it by using @999 and @000 buttons." );
        Drawable imgCamera = getResources().getDrawable( R.drawable.ic_add);
        // A Drawable starts with empty bounds, so without setting them to its intrinsic size the
        // ImageSpan would draw nothing.
        imgCamera.setBounds( 0, 0, imgCamera.getIntrinsicWidth(), imgCamera.getIntrinsicHeight() );
        ImageSpan imgPlus = new ImageSpan(imgCamera, ImageSpan.ALIGN_BOTTOM);

        int start = guideText.toString().indexOf("@111");
        // Each token is exactly four characters, so start+4 ends the span right after it.
        int end = start+4;
        guideText.setSpan(imgPlus, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        Drawable imgAbc = getResources().getDrawable( R.mipmap.ic_text_styles_help);
        imgAbc.setBounds( 0, 0, imgAbc.getIntrinsicWidth(), imgAbc.getIntrinsicHeight() );
        ImageSpan abcSpan = new ImageSpan(imgAbc, ImageSpan.ALIGN_BOTTOM);

        start = guideText.toString().indexOf("@222");
        end = start+4;
        // @222 sits alone between newlines, so this centering span covers that whole paragraph and
        // centres the style-bar picture on its own line.
        guideText.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        guideText.setSpan(abcSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        Drawable imgText = getResources().getDrawable( R.drawable.ic_text_help);
        imgText.setBounds( 0, 0, imgText.getIntrinsicWidth(), imgText.getIntrinsicHeight() );
        ImageSpan textSpan = new ImageSpan(imgText, ImageSpan.ALIGN_BOTTOM);

        start = guideText.toString().indexOf("@333");
        end = start+4;
        guideText.setSpan(textSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        Drawable imgBackground = getResources().getDrawable( R.drawable.ic_background_help);
        imgBackground.setBounds( 0, 0, imgBackground.getIntrinsicWidth(), imgBackground.getIntrinsicHeight() );
        ImageSpan backSpan = new ImageSpan(imgBackground, ImageSpan.ALIGN_BOTTOM);

        start = guideText.toString().indexOf("@444");
        end = start+4;
        guideText.setSpan(backSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        Drawable imgGallery = getResources().getDrawable(R.drawable.ic_gallery_background_help);
        imgGallery.setBounds(0, 0, imgGallery.getIntrinsicWidth(), imgGallery.getIntrinsicHeight());
        ImageSpan gallerySpan = new ImageSpan(imgGallery, ImageSpan.ALIGN_BOTTOM);

        start = guideText.toString().indexOf("@555");
        end = start + 4;
        guideText.setSpan(gallerySpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        Drawable imgBackColor = getResources().getDrawable(R.drawable.ic_bg_color_help);
        imgBackColor.setBounds(0, 0, imgBackColor.getIntrinsicWidth(), imgBackColor.getIntrinsicHeight());
        ImageSpan backColorSpan = new ImageSpan(imgBackColor, ImageSpan.ALIGN_BOTTOM);

        start = guideText.toString().indexOf("@666");
        end = start + 4;
        guideText.setSpan(backColorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        Drawable imgTexture = getResources().getDrawable(R.drawable.ic_texture_background_help);
        imgTexture.setBounds(0, 0, imgTexture.getIntrinsicWidth(), imgTexture.getIntrinsicHeight());
        ImageSpan textureSpan = new ImageSpan(imgTexture, ImageSpan.ALIGN_BOTTOM);

        start = guideText.toString().indexOf("@777");
        end = start + 4;
        guideText.setSpan(textureSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        Drawable imgSticker = getResources().getDrawable(R.drawable.ic_sticker_help);
        imgSticker.setBounds(0, 0, imgSticker.getIntrinsicWidth(), imgSticker.getIntrinsicHeight());
        ImageSpan stickerSpan = new ImageSpan(imgSticker, ImageSpan.ALIGN_BOTTOM);

        start = guideText.toString().indexOf("@888");
        end = start + 4;
        guideText.setSpan(stickerSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        Drawable imgSave = getResources().getDrawable(R.drawable.ic_save_help);
        imgSave.setBounds(0, 0, imgSave.getIntrinsicWidth(), imgSave.getIntrinsicHeight());
        ImageSpan saveSpan = new ImageSpan(imgSave, ImageSpan.ALIGN_BOTTOM);

        start = guideText.toString().indexOf("@999");
        end = start + 4;
        guideText.setSpan(saveSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        Drawable imgShare = getResources().getDrawable(R.drawable.ic_share_help);
        imgShare.setBounds(0, 0, imgShare.getIntrinsicWidth(), imgShare.getIntrinsicHeight());
        ImageSpan shareSpan = new ImageSpan(imgShare, ImageSpan.ALIGN_BOTTOM);

        start = guideText.toString().indexOf("@000");
        end = start + 4;
        guideText.setSpan(shareSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Build and show the guide dialog
        LovelyInfoDialog guideDialog = new LovelyInfoDialog(this);
        // Colours the dialog's header area with R.color.genre and shows the "don't show again"
        // checkbox unchecked; infoDialogId is set to 0.
        int selectedColor = ContextCompat.getColor(guideDialog.getContext(), R.color.genre);
        guideDialog.findView(com.yarolegovich.lovelydialog.R.id.ld_color_area).setBackgroundColor(selectedColor);
        guideDialog.infoDialogId = 0;
        guideDialog.dontShowAgainCheckbox.setVisibility(View.VISIBLE);
        // Customizing buttons
        guideDialog.confirmButton.setOnClickListener(new ConfirmButtonListener(guideDialog));
        // Assigning Values
        guideDialog.iconView.setVisibility(View.VISIBLE);
        guideDialog.iconView.setImageResource(R.drawable.ic_tourch);
        guideDialog.dontShowAgainCheckbox.setChecked(false);
        guideDialog.titleView.setVisibility(View.VISIBLE);
        guideDialog.titleView.setText("IMPORTANT GUIDE");

        guideDialog.messageView.setVisibility(View.VISIBLE);
        guideDialog.messageView.setText(guideText);
        guideDialog.confirmButton.setText("Got It");
        guideDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_processing_);
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setTitle("Loading");
        loadingDialog.setMessage("Please Wait...");
        loadingDialog.show();

        bannerContainer = findViewById(R.id.banner_container);
        resultImageView = findViewById(R.id.dummyImageView);
        stickerLayout = findViewById(R.id.sticker_layout);
        FrameLayout stickersLayout = findViewById(R.id.StickersFrameLayout);
        backgroundImage = findViewById(R.id.BG_ImageView);
        shapeStickers = findViewById(R.id.ShapeStickers);
        simpleStickers = findViewById(R.id.SimpleStickers);
        topStickers = findViewById(R.id.topStickers);
        saveLayout = findViewById(R.id.RelativeViewSave);
        storyId = getIntent().getIntExtra(AssetLists.KEY_STORY_ID,0);
        templateId = getIntent().getIntExtra(AssetLists.KEY_TEMPLATE_ID, 0);
        selectedTag = getIntent().getStringExtra(AssetLists.KEY_SELECTED_TAG);
        sourcePath = getIntent().getStringExtra(AssetLists.KEY_SOURCE_PATH);

        collageView = findViewById(R.id.collageView);
        saveButton = findViewById(R.id.btnSave);
        shareButton = findViewById(R.id.btnShare);
        zoomOutButton = findViewById(R.id.zoomout);
        zoomInButton = findViewById(R.id.zoomin);
        textButton = findViewById(R.id.btnText);
        zoomLayout = findViewById(R.id.ZoomLayout);

        // Only these two sticker views are locked here; shapeStickers stays touchable until the
        // zoom methods lock or unlock it.
        simpleStickers.setLocked(true);
        topStickers.setLocked(true);

        backgroundButton = findViewById(R.id.btnBackground);
        backButton = findViewById(R.id.btnBack_fromEditor);
        stickersButton = findViewById(R.id.btnStickers);

        // initialize fragments
        stickerFragment = new StickersFragment(this);
        backgroundFragment = new BackgroundFragment(this);
        textFragment = new TextFragment(this, false);

        TemplateManager manager  = new TemplateManager(this);
        Log.d(logTag, "Selectedd TAG value => " + selectedTag);
        TemplateLoadTask loadTask = new TemplateLoadTask(this, manager);
        loadTask.execute();

        stickerLayout.setZoomRes(R.mipmap.ic_zoom_sticker);
        stickerLayout.setRemoveRes(R.mipmap.ic_delete_sticker);
        stickerLayout.setRotateRes(R.mipmap.ic_rotate_stickers);

        // StickerCropListener receives shape-sticker operations on this activity, which ties shape
        // stickers to the crop result handled in onActivityResult.
        shapeStickers.setOnStickerOperationListener(new StickerCropListener(this));

        backButton.setOnClickListener(new BackClickListener(this));
        saveButton.setOnClickListener(new PreviewClickListener(this));
        shareButton.setOnClickListener(new ShareClickListener(this));
        // The listener class names are crossed relative to the button ids: zoomin gets
        // ZoomOutClickListener and zoomout gets ZoomInClickListener.
        zoomInButton.setOnClickListener(new ZoomOutClickListener(this));
        zoomOutButton.setOnClickListener(new ZoomInClickListener(this));
        stickersButton.setOnClickListener(new TopActionClickListener(this));
        backgroundButton.setOnClickListener(new BottomActionClickListener(this));
        textButton.setOnClickListener(new ProcessingClickListener(this));

        //Banner Ad
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.admob_banner_edior_top));
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerContainer.addView(adView);
        adView.loadAd(adRequest);
        adView.setAdListener(new ProcessingBannerAdListener(Processing_Activity.this));
    }

    /**
     * Despite its name, this lowers the scale by 0.2 while scale + 0.2 exceeds 1.5, that is while
     * the scale is 1.4 or more. Otherwise it snaps the scale to exactly 1 and the translation
     * back to 0. From 1.8 it steps 1.6, 1.4, 1.2, then the else branch gives 1.0.
     */
    public static void zoomIn(Processing_Activity activity){
        ZoomLayout zoomLayout = activity.zoomLayout;
        // Exact float comparison: shape stickers are unlocked here only when the layout is already
        // at unit scale, which the else branch below sets exactly.
        if (zoomLayout.getScaleY() == 1.0F) {
            Log.d(activity.logTag, "yes scale Y value is -> " + zoomLayout.getScaleX());
            activity.shapeStickers.setLocked(false);
        }
        if(zoomLayout.getScaleX() + 0.2F > 1.5F){
            Log.d(activity.logTag, "Enetr in Zoom in if block");
            zoomLayout.setScaleX(zoomLayout.getScaleX() - 0.2F);
            zoomLayout.setScaleY(zoomLayout.getScaleY() - 0.2F);
            // The layout's scale field is kept equal to the view scale, and the clamp below reads
            // it.
            zoomLayout.scale = zoomLayout.getScaleY();
            // keep the translation inside the bounds of the scaled layout
            float maxX = (zoomLayout.getWidth() - zoomLayout.getWidth()/zoomLayout.scale)/2*zoomLayout.scale;
            float maxY = (zoomLayout.getHeight() - zoomLayout.getHeight()/zoomLayout.scale)/2*zoomLayout.scale;
            zoomLayout.focusX = Math.min(Math.max(zoomLayout.focusX, -maxX), maxX);
            zoomLayout.focusY = Math.min(Math.max(zoomLayout.focusY, -maxY), maxY);
            zoomLayout.setTranslationX(zoomLayout.focusX);
            zoomLayout.setTranslationY(zoomLayout.focusY);
            Log.d(activity.logTag, "Scale X Value ->" + zoomLayout.getScaleX());
            Log.d(activity.logTag, "Scale y Value ->" + zoomLayout.getScaleX());
        }else {
            Log.d(activity.logTag, "Enetr in Zoom in Else block");
            activity.shapeStickers.setLocked(false);
            // Resets to unit scale; with scale 1 both bounds become 0, so the clamp forces the
            // translation back to 0 and re-centres the layout.
            zoomLayout.setScaleX(1);
            zoomLayout.setScaleY(1);
            zoomLayout.scale = zoomLayout.getScaleY();

            float maxX = (zoomLayout.getWidth() - zoomLayout.getWidth()/zoomLayout.scale)/2*zoomLayout.scale;
            float maxY = (zoomLayout.getHeight() - zoomLayout.getHeight()/zoomLayout.scale)/2*zoomLayout.scale;
            zoomLayout.focusX = Math.min(Math.max(zoomLayout.focusX, -maxX), maxX);
            zoomLayout.focusY = Math.min(Math.max(zoomLayout.focusY, -maxY), maxY);
            zoomLayout.setTranslationX(zoomLayout.focusX);
            zoomLayout.setTranslationY(zoomLayout.focusY);
        }
    }

    /**
     * Raises the scale by 0.2 only while the new value stays below 2.0, so from 1.0 it goes 1.2,
     * 1.4, 1.6, about 1.8 and then stops changing. Every step locks shapeStickers and re-clamps
     * the translation with the same width*(scale-1)/2 bound used by zoomIn.
     */
    public static void zoomOut(Processing_Activity activity){
        ZoomLayout zoomLayout = activity.zoomLayout;
        if(zoomLayout.getScaleX() + 0.2F < 2.0F) {
            Log.d(activity.logTag, "Enetr in Zoom Out if block");
            activity.shapeStickers.setLocked(true);
            zoomLayout.setScaleX(zoomLayout.getScaleX() + 0.2F);
            zoomLayout.setScaleY(zoomLayout.getScaleY() + 0.2F);
            zoomLayout.scale = zoomLayout.getScaleY();

            // keep the translation inside the bounds of the scaled layout
            float maxX = (zoomLayout.getWidth() - zoomLayout.getWidth()/zoomLayout.scale)/2*zoomLayout.scale;
            float maxY = (zoomLayout.getHeight() - zoomLayout.getHeight()/zoomLayout.scale)/2*zoomLayout.scale;
            zoomLayout.focusX = Math.min(Math.max(zoomLayout.focusX, -maxX), maxX);
            zoomLayout.focusY = Math.min(Math.max(zoomLayout.focusY, -maxY), maxY);
            zoomLayout.setTranslationX(zoomLayout.focusX);
            zoomLayout.setTranslationY(zoomLayout.focusY);
        }
    }

    /**
     * Sets the colour as both the background and the image drawable; mutateBackground(true) lets
     * the RoundedImageView apply its rounding to the background too. A colour counts as a
     * background for saveIfBackgroundSet because getDrawable is then non-null. Exceptions are
     * printed and ignored.
     */
    public void applyBackgroundColor(int colorCode){
        try {
            backgroundImage.mutateBackground(true);
            backgroundImage.setBackground(new ColorDrawable(colorCode));
            backgroundImage.setImageDrawable(new ColorDrawable(colorCode));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Both this method and showBackgroundBitmap just set the bitmap as the image drawable.
     */
    public void applyBackgroundBitmap(Bitmap bitmap){
        backgroundImage.setImageBitmap(bitmap);
    }

    public void showBackgroundBitmap(Bitmap bitmap){
        backgroundImage.setImageBitmap(bitmap);
    }

    /**
     * Looks up the tag that showTextFragment uses, so a new editing text fragment is opened only
     * when none is attached and repeated taps do not stack copies.
     */
    public void openTextFragmentIfAbsent() {
        Log.d(logTag, "Click on text sticker");
        TextFragment textFragment = (TextFragment) getSupportFragmentManager().findFragmentByTag("textFragment");
        if (textFragment == null) {
            showTextFragment(true);
        }
    }

    /**
     * Finds the first slot whose tag equals infoString and whose sticker identifier equals id, and
     * makes it the selection. The clearing and history steps below run whether or not a match was
     * found, so a miss clears the previously selected item instead. Returns true only on a match,
     * and textItems[selectedIndex] must be non-null.
     */
    public boolean selectTextItem(String infoString, int id) {
        boolean selected = false;
        for (int i = 0; i < textTags.size(); i++) {
            if (textTags.get(i).equals(infoString) && textItems[i].getIdentifier() == id) {
                selectedIndex = i;
                Log.d("Current", selectedIndex + "txts");
                selected = true;
                break;
            }
        }

        textItems[selectedIndex].text = "";

        textItems[selectedIndex].clearText();
        textItems[selectedIndex].resetBounds();

        selectionHistory.add(selectedIndex);

        return selected;
    }

    /**
     * Same match rule as selectTextItem; then exactly the selected item gets showControls true,
     * and every item is invalidated so the change redraws. On a miss the previous selection keeps
     * its controls.
     */
    public void highlightTextItem(String infoString, int id) {
        for (int i = 0; i < textTags.size(); i++) {
            if (textTags.get(i).equals(infoString) && textItems[i].getIdentifier() == id) {
                selectedIndex = i;
                break;
            }
        }

        for (int i = 0; i < textTags.size(); i++) {
            if (i == selectedIndex) {
                textItems[i].showControls = true;
            } else {
                textItems[i].showControls = false;
            }
            textItems[i].invalidate();
        }

    }

    /**
     * Guards saving: without an image drawable on the background view the user gets a prompt
     * instead of a file.
     */
    public void saveIfBackgroundSet() {
        if(backgroundImage.getDrawable() != null) {
            SavingImage(saveLayout);
        } else {
            Toast.makeText(this, "Please Set Background First", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Renders the view into a bitmap of its current size; a view that has not been laid out has
     * width or height 0 and createBitmap throws. The background, or white when there is none, is
     * painted first, so transparent parts of the view come out opaque; v.draw then paints the
     * view's own background and children on top.
     */
    public Bitmap captureView(View v) {
        Bitmap b;
        Drawable bgDrawable;
        b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        bgDrawable = v.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(c);
        } else {
            c.drawColor(Color.WHITE);
        }
        v.draw(c);
        return b;
    }

    /**
     * insertImage adds the bitmap to MediaStore under the title "Title" and returns the new
     * content URI as a string, or null on failure; Uri.parse then throws NullPointerException,
     * which shareStory catches.
     */
    public Uri bitmapToUri(Context context, Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null);
        return Uri.parse(path);
    }

    // Shares the captured story image
    public void shareStory(View rl) {
        Bitmap roundedBitmap;
        Bitmap bitmap = captureView(rl);
        roundedBitmap = roundCorners(bitmap, 4);
        try {
            Uri path =  bitmapToUri(this, roundedBitmap);
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "For create free story with latest, beautiful and trending templates follow the link below\nlinks.example/app");
            shareIntent.putExtra(Intent.EXTRA_STREAM, path);
            shareIntent.setType("image/png");
            shareIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(shareIntent);
        } catch (NullPointerException e) {
            Toast.makeText(this, "Your device is not compatible with this function " + e.toString(), Toast.LENGTH_SHORT).show();
        }catch (Exception ex){
            Toast.makeText(this, "Your device is not compatible with this function "+ex.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each textItems slot below textTags.size() must be non-null, since the loop condition reads
     * textTouched on it.
     */
    public void checkItemsReady(){
        // stops at the first item that is being edited; the index is not used
        for(int i = 0; i < textTags.size() && !textItems[i].textTouched; i++){
        }
    }

    /**
     * The name uses ddMMyy_hhmmss, where hh is the 12-hour hour with no am/pm marker, so two saves
     * exactly twelve hours apart on the same day get the same name. The dialog is only built here
     * and handed to ProcessingSaveTask together with the name.
     */
    public void saveStory(){
        CharSequence nameDate = DateFormat.format("ddMMyy_hhmmss", new Date().getTime());
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Saving...");
        ProcessingSaveTask saveTask = new ProcessingSaveTask(this, progressDialog, nameDate);
        saveTask.execute();
    }

    /**
     * PNG keeps the story lossless; NO_PADDING drops the trailing '=' characters, so 5 bytes
     * encode to 7 characters instead of 8. NO_WRAP is not set, so the output still has a line
     * break after every 76 characters.
     */
    public String encodeStoryBase64(){
        Bitmap bitmap = storyBitmap;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byte_arr = stream.toByteArray();
        return Base64.encodeToString(byte_arr, Base64.NO_PADDING);
    }

    public void openAlbum(){
        try {
            Uri path = Uri.parse("file://" + Environment.getExternalStorageDirectory() + "/My_Story_Maker/Images/");
            MediaScannerConnection.scanFile(this, new String[]{path.getPath()}, new String[]{"image/png"}, new ProcessingScanLogger(this));
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(path);
            sendBroadcast(intent);
            Log.d("Album", "onClick: fragment called" + Environment.getExternalStorageDirectory() + "/My_Story_Maker/Images/");
        } catch (Exception e) {
        }
        startActivity(new Intent(Processing_Activity.this, MyStoryAlbum.class));
    }

    /**
     * Builds a new TextFragment on each call and stores it in the field. replace removes whatever
     * fragment occupies StickersFrameLayout, and the back-stack entry lets Back restore that
     * previous fragment.
     */
    public void showTextFragment(boolean isEditing){
        textFragment = new TextFragment(this, isEditing);
        Log.d(logTag, "Load Text fragment call");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.StickersFrameLayout, textFragment, "textFragment");
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Unlike showTextFragment, this reuses the instance created in onCreate and tags it
     * "backgroundFragment" in the shared container.
     */
    public void showBackgroundFragment(){
        Log.d(logTag, "Load BG fragment call");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.StickersFrameLayout, backgroundFragment, "backgroundFragment");
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Reuses the sticker fragment created in onCreate, placed in the same container with
     * back-stack support as the other fragments.
     */
    public void showStickerFragment(){
        Log.d(logTag, "Load sticker fragment call");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.StickersFrameLayout, stickerFragment, "stickerFragment");
        transaction.addToBackStack(null);
        transaction.commit();
    }

}

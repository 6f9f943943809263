/*
 * Lets the user pick a photo from the camera or the gallery, scales it to fit a square as wide as
 * the screen, and runs the segmenter on it, which draws into the overlay view. Both launchers set
 * imageUri and then call reloadAndDetect, which decodes the image and keeps the full-size bitmap
 * in loadedBitmap. The save and edit handlers act only once detectedBitmap is non-null. Each exit
 * path first writes nextTarget and then calls openNextScreen, which reads it to choose between
 * finishing and opening the editor. It shows the interstitial afterwards if one has loaded.
 */
package com.renlazo.photocutpaste.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBindings;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

import com.renlazo.photocutpaste.R;
import com.renlazo.photocutpaste.mlutil.GraphicOverlay;
import com.renlazo.photocutpaste.mlutil.SegmenterProcessor;

import app.binding.ServiceContainer;
import app.cutout.AppUtils;
import app.cutout.BitmapLoader;
import app.cutout.GradientDialogs;
import app.cutout.NativeAdBinder;
import app.cutout.SaveCallback;
import app.editor.listeners.BodyDetectNativeAdLoadedListener;
import app.editor.listeners.BodyDetectAdLoadCallback;
import app.editor.listeners.DismissProgressRunnable;
import app.editor.listeners.BodyDetectNativeAdFailureListener;
import app.tasks.BitmapSaveTask;
import app.util.Ordinals;

import java.io.File;

import com.google.android.gms.internal.ads.AdLogger;
import com.google.android.gms.internal.ads.NativeAdOptionsParcel;

public class BodyDetectActivity extends AppCompatActivity {
    public static final int ZERO = 0;
    /** Logging tag. */
    public String logTag = "PHOTO_CUT";
    /** Image processor. */
    public SegmenterProcessor imageProcessor;
    /** View Binding. */
    public ServiceContainer binding;
    /**
     * Full-resolution bitmap decoded from imageUri on the last reload; null when decoding failed.
     */
    public Bitmap loadedBitmap;
    /**
     * Result image that the save and edit handlers need; while it is null, both handlers do
     * nothing.
     */
    public Bitmap detectedBitmap;
    /** Picked image. */
    public Uri imageUri;
    public int maskHeight;
    public int maskWidth;
    /**
     * Exit choice read by openNextScreen; every caller must assign it before that call, since the
     * switch has no default branch.
     */
    public int nextTarget;
    /**
     * Null until an interstitial has loaded; openNextScreen checks for null before showing it.
     */
    public InterstitialAd interstitialAd;
    /**
     * Null until a native ad has loaded; each exit path and onDestroy release it only when it is
     * set.
     */
    public NativeAd nativeAd;
    /**
     * Replaced on each reload that has a non-null imageUri, so it always refers to the most recent
     * dialog.
     */
    public ProgressDialog progressDialog;

    /**
     * The segmenter of this screen. The result listener reaches the activity through it.
     */
    public static class ImageProcessor extends SegmenterProcessor {
        public final BodyDetectActivity activity;

        public ImageProcessor(BodyDetectActivity activity) {
            super(activity);
            this.activity = activity;
        }
    }

    public final ActivityResultLauncher galleryLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                ActivityResult activityResult = (ActivityResult) result;
                // A cancelled or empty pick keeps the previous imageUri and image.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.getData();
                    if (data != null && data.getData() != null) {
                        imageUri = data.getData();
                        // Runs synchronously on the UI thread, so the progress dialog appears
                        // before this callback returns.
                        reloadAndDetect(BodyDetectActivity.this);
                    }
                }
            });
    public final ActivityResultLauncher cameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // The camera writes to BitmapLoader.lastImagePath, which must be set before the
                // launch. A null path ignores the result.
                if (((ActivityResult) result).getResultCode() == Activity.RESULT_OK && BitmapLoader.lastImagePath != null) {
                    imageUri = Uri.fromFile(new File(BitmapLoader.lastImagePath));
                    reloadAndDetect(BodyDetectActivity.this);
                }
            });

    /**
     * Function called when back button is pressed.
     * Exits this screen.
     */
    @Override
    public final void onBackPressed() {
        // Does not call the superclass, so leaving depends entirely on openNextScreen finishing
        // the activity.
        nextTarget = 1;
        openNextScreen();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The locale is applied before super.onCreate so that the views inflated below use the
        // chosen language.
        AppUtils.updateLocaleFromPrefs(getApplicationContext(), this);
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_body_detect, null, false);
        // missingId is advanced before each lookup, so if a view is absent the exception names the
        // first missing ID, not the last one.
        int missingId = R.id.ad_layout;
        LinearLayout adLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.ad_layout);
        if (adLayout != null) {
            missingId = R.id.btn_edit_output;
            TextView editOutputButton = (TextView) ViewBindings.findChildViewById(root, R.id.btn_edit_output);
            if (editOutputButton != null) {
                missingId = R.id.btn_save_output;
                ImageButton saveOutputButton = (ImageButton) ViewBindings.findChildViewById(root, R.id.btn_save_output);
                if (saveOutputButton != null) {
                    missingId = R.id.control;
                    LinearLayout controlLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.control);
                    if (controlLayout != null) {
                        missingId = R.id.goBack_button;
                        ImageButton goBackButton = (ImageButton) ViewBindings.findChildViewById(root, R.id.goBack_button);
                        if (goBackButton != null) {
                            missingId = R.id.graphic_overlay;
                            GraphicOverlay graphicOverlay = (GraphicOverlay) ViewBindings.findChildViewById(root, R.id.graphic_overlay);
                            if (graphicOverlay != null) {
                                missingId = R.id.header_layout;
                                RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.header_layout);
                                if (headerLayout != null) {
                                    missingId = R.id.imageViewSwappedOutput;
                                    ImageView outputImage = (ImageView) ViewBindings.findChildViewById(root, R.id.imageViewSwappedOutput);
                                    if (outputImage != null) {
                                        missingId = R.id.pick_image_button;
                                        TextView pickImageButton = (TextView) ViewBindings.findChildViewById(root, R.id.pick_image_button);
                                        if (pickImageButton != null) {
                                            missingId = R.id.showHelp_button;
                                            ImageButton helpButton = (ImageButton) ViewBindings.findChildViewById(root, R.id.showHelp_button);
                                            if (helpButton != null) {
                                                RelativeLayout rootLayout = (RelativeLayout) root;
                                                binding = new ServiceContainer(rootLayout, adLayout, editOutputButton,
                                                        saveOutputButton, controlLayout, goBackButton, graphicOverlay,
                                                        headerLayout, outputImage, pickImageButton, helpButton);
                                                setContentView(rootLayout);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // binding stays null unless every lookup above succeeded, so this check covers every
        // nested branch.
        if (binding == null) {
            // A required view is missing from the layout
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        // Native Ad
        String adUnitId = getString(R.string.admob_native_ad);
        AdLoader.Builder builder = new AdLoader.Builder(this, adUnitId);
        builder.forNativeAd(new BodyDetectNativeAdLoadedListener(this));
        builder.withAdListener(new BodyDetectNativeAdFailureListener());
        // A failure to set the options is only logged; the native ad load below still goes ahead
        // with the builder as it is.
        try {
            builder.delegate.setNativeAdOptions(new NativeAdOptionsParcel(4, false, -1, false, 1, null, false, 0, 0, false));
        } catch (RemoteException e) {
            AdLogger.warn("Failed to specify native ad options", e);
        }
        builder.build().loadAd(NativeAdBinder.createAdRequest());
        // Interstitial Ad
        InterstitialAd.load(this, getString(R.string.admob_interstitial_ad), NativeAdBinder.createAdRequest(),
                new BodyDetectAdLoadCallback(BodyDetectActivity.this));
        // Listeners.
        ((ImageButton) binding.backButton).setOnClickListener(v -> {
            // The bitmap is saved in the background. Only after the save callback does the toast
            // appear and nextTarget become 2, before BodyDetectUpdateTask is queued on the UI
            // thread.
            if (detectedBitmap != null) {
                runOnUiThread(() -> new BitmapSaveTask(BodyDetectActivity.this, new SaveCallback() {
                    @Override
                    public void onSaved(Uri uri) {
                        GradientDialogs.showToast(BodyDetectActivity.this, R.string.image_saved);
                        nextTarget = 2;
                        runOnUiThread(new BodyDetectUpdateTask(BodyDetectActivity.this));
                    }
                }).execute(detectedBitmap));
            }
        });
        ((TextView) binding.titleText).setOnClickListener(v -> {
            if (detectedBitmap != null) {
                // The next screen receives the bitmap through this static field rather than
                // through the intent, so it must be set before openNextScreen runs.
                AppUtils.sharedBitmap = detectedBitmap;
                nextTarget = 3;
                openNextScreen();
            }
        });
        // Must exist before any image result arrives, otherwise reloadAndDetect only logs an error
        // and skips detection.
        imageProcessor =
                new ImageProcessor(BodyDetectActivity.this);
        // The source dialog opens right away, so the first image is chosen as soon as the screen
        // appears.
        GradientDialogs.showImageSourceDialog(BodyDetectActivity.this, cameraLauncher, galleryLauncher, null);
        ((ImageButton) binding.saveButton).setOnClickListener(v -> {
            nextTarget = 1;
            openNextScreen();
        });
        ((TextView) binding.captionText).setOnClickListener(v -> {
            GradientDialogs.showImageSourceDialog(BodyDetectActivity.this, cameraLauncher, galleryLauncher, null);
        });
        ((ImageButton) binding.closeButton).setOnClickListener(v -> {
            GradientDialogs.showYoutubeHelpDialog(BodyDetectActivity.this, "t=6m5s");
        });
    }

    public final void openNextScreen() {
        // Cases 0 and 1 only finish; case 2 also opens NewEditScreen with the refine flag set.
        // Each case that finishes also destroys the native ad first. The interstitial is shown
        // after the switch whatever case ran.
        switch (Ordinals.ordinal(nextTarget)) {
            case 0:
            case 1: {
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                this.finish();
                break;
            }
            case 2: {
                Intent intent = new Intent(this, NewEditScreen.class);
                intent.putExtra("refine_auto_cropped_body", true);
                this.startActivity(intent);
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                this.finish();
                break;
            }
        }
        if (interstitialAd != null) {
            interstitialAd.show(BodyDetectActivity.this);
        }
    }

    /**
     * Static, and runs on the caller's thread, which is the UI thread from the result callbacks.
     * The progress dialog cannot be cancelled. It is closed by the delayed
     * DismissProgressRunnable, at once when the image cannot be decoded, or in the catch block.
     */
    public static void reloadAndDetect(BodyDetectActivity activity) {
        Log.d(activity.logTag, "Try reload and detect image");
        try {
            if (activity.imageUri != null) {
                activity.progressDialog = new ProgressDialog(activity, 0);
                activity.progressDialog.setCancelable(false);
                activity.progressDialog.setMessage(activity.getString(R.string.saving_image));
                activity.progressDialog.show();
                activity.loadedBitmap = BitmapLoader.getBitmapFromUri(activity, activity.imageUri);
                if (activity.loadedBitmap != null) {
                    ((GraphicOverlay) activity.binding.overlayView).clear();
                    // The frame is a square as wide as the screen on both axes, so width and
                    // height share the same limit.
                    Pair<Integer, Integer> scaleDimensionFrameSize = new Pair<>(AppUtils.getScreenWidth(), AppUtils.getScreenWidth());
                    int targetWidth = scaleDimensionFrameSize.first;
                    int maxHeight = scaleDimensionFrameSize.second;
                    // Determine how much to scale down the image
                    float scaleFactor = Math.max(
                            (float) activity.loadedBitmap.getWidth() / (float) targetWidth,
                            (float) activity.loadedBitmap.getHeight() / (float) maxHeight);
                    // The int casts truncate, so a side can come out one pixel short of the frame.
                    Bitmap resizedBitmap = Bitmap.createScaledBitmap(
                            activity.loadedBitmap,
                            (int) (activity.loadedBitmap.getWidth() / scaleFactor),
                            (int) (activity.loadedBitmap.getHeight() / scaleFactor),
                            true);
                    ((ImageView) activity.binding.imageView).setImageBitmap(resizedBitmap);
                    if (activity.imageProcessor != null) {
                        ((GraphicOverlay) activity.binding.overlayView).setImageSize(resizedBitmap.getWidth(), resizedBitmap.getHeight());
                        activity.imageProcessor.process(resizedBitmap, (GraphicOverlay) activity.binding.overlayView);
                    } else {
                        Log.e(activity.logTag, "Null imageProcessor, please check adb logs for imageProcessor creation error");
                    }
                    ((ImageView) activity.binding.imageView).postDelayed(new DismissProgressRunnable(activity), 500L);
                } else {
                    // The image could not be decoded: nothing to wait for.
                    activity.progressDialog.dismiss();
                }
            }
        } catch (Exception e) {
            Log.e(activity.logTag, "Error retrieving saved image");
            // Clearing the URI means a later reload does nothing until a new image is picked.
            activity.imageUri = null;
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        }
    }

    @Override
    public final void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}

/*
 * Lets the user pick an image and cut it out by hand in CropImageView, or skips straight to
 * NewEditScreen when the Intent flag is set. onCreate checks every required view, builds
 * CropViewBinding, registers the crop callback and starts an interstitial load. It then either
 * decodes the saved file and redirects, or shows the image-source dialog. The two result launchers
 * feed either the picked Uri or the path kept in BitmapLoader.lastImagePath into the crop view.
 * Leaving the screen goes through a confirmation dialog that sets finishMode and calls
 * finishAndNavigate.
 */
package com.renlazo.photocutpaste.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.renlazo.photocutpaste.R;
import com.renlazo.photocutpaste.views.CropImageView;
import com.renlazo.photocutpaste.views.EditImageView;

import app.editor.listeners.CloseManualCutClickListener;
import app.editor.listeners.ManualCutAdLoadCallback;
import app.editor.listeners.ManualCutCropCallback;

import app.binding.CropViewBinding;

import app.cutout.NativeAdBinder;
import app.cutout.AppUtils;
import app.cutout.BitmapLoader;
import app.cutout.GradientDialogs;
import app.util.Ordinals;

/**
 * ManualCutActivity is the screen to manually crop an image.
 * It loads an image picked by the user, or, when opened from My Collection, hands the saved image to NewEditScreen.
 * The actual custom view in this binding set is the `CropImageView`.
 */
public class ManualCutActivity extends AppCompatActivity {

    public static final int NO_RESULT = 0;
    public CropViewBinding binding;
    /**
     * Shown by finishAndNavigate when it is not null; this class never assigns it.
     */
    public InterstitialAd interstitialAd;

    /**
     * Selects the exit path in finishAndNavigate through Ordinals.ordinal; the back-confirm dialog
     * sets it to 1 before calling that method.
     */
    public int finishMode;
    /**
     * Launchers are registered as field initializers because the Activity Result API requires
     * registration before the activity is started. This one takes the content Uri from the result.
     */
    public ActivityResultLauncher<Intent> pickImageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public final void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                // An OK result that carries no Uri does nothing, so the screen stays open without
                // an image.
                if (data != null && data.getData() != null) {
                    // The Uri goes in the first argument and the path slot is null; the gallery
                    // launcher does the reverse.
                    binding.cropImageView.setBitmap(data.getData(), null);
                }
            } else {
                // If cancelled, go back
                finish();
            }
        }
    });

    /**
     * The path comes from the static BitmapLoader.lastImagePath, not from the result Intent. A
     * non-OK result or a null path finishes the activity.
     */
    public ActivityResultLauncher<Intent> pickGalleryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public final void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                String path = BitmapLoader.lastImagePath;
                if (path != null) {
                    binding.cropImageView.setBitmap(null, path);
                    return;
                }
            }
            // Nothing was picked, go back
            finish();
        }
    });

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The locale update runs before super.onCreate and before inflation, so the views below
        // are created after it.
        AppUtils.updateLocaleFromPrefs(getApplicationContext(), this);
        super.onCreate(savedInstanceState);

        View inflatedView = getLayoutInflater().inflate(R.layout.activity_crop_screen, null, false);
        // id is updated before each lookup, so the exception at the end names the first view that
        // was missing.
        int id = R.id.adLayout;
        LinearLayout adLayout = (LinearLayout) ViewBindings.findChildViewById(inflatedView, id);
        if (adLayout != null) {
            id = R.id.cropImageView1;
            CropImageView cropImageView1 = (CropImageView) ViewBindings.findChildViewById(inflatedView, id);
            if (cropImageView1 != null) {
                id = R.id.header_layout;
                LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(inflatedView, id);
                if (headerLayout != null) {
                    id = R.id.reset_path_button;
                    ImageButton resetPathButton = (ImageButton) ViewBindings.findChildViewById(inflatedView, id);
                    if (resetPathButton != null) {
                        id = R.id.select_image_button;
                        ImageButton selectImageButton = (ImageButton) ViewBindings.findChildViewById(inflatedView, id);
                        if (selectImageButton != null) {
                            id = R.id.showHelp_button;
                            ImageButton showHelpButton = (ImageButton) ViewBindings.findChildViewById(inflatedView, id);
                            if (showHelpButton != null) {
                                id = R.id.textView1;
                                TextView textView1 = (TextView) ViewBindings.findChildViewById(inflatedView, id);
                                if (textView1 != null) {
                                    // headerLayout and textView1 must exist, but they are not kept
                                    // in the binding.
                                    binding = new CropViewBinding((ConstraintLayout) inflatedView, cropImageView1, resetPathButton, selectImageButton, showHelpButton);
                                    setContentView(inflatedView);

                                    // The callback is registered before any image is set, so it is
                                    // already in place when the first bitmap arrives from a
                                    // launcher.
                                    binding.cropImageView.setImageCropListener(new ManualCutCropCallback(this));

                                    // The ad loads with the application context, and its result
                                    // goes to ManualCutAdLoadCallback, which receives this
                                    // activity.
                                    String interstitialAdId = getString(R.string.admob_interstitial_ad_manual_cut);
                                    InterstitialAd.load(
                                            getApplicationContext(),
                                            interstitialAdId,
                                            NativeAdBinder.createAdRequest(),
                                            new ManualCutAdLoadCallback(this)
                                    );

                                    // When opened from My Collection this screen never shows. The
                                    // previous EditImageView.savedBitmap is recycled and cleared,
                                    // the saved file is decoded into AppUtils.sharedBitmap, and
                                    // NewEditScreen is opened.
                                    boolean isActivityOpenAfterMyCollection = getIntent()
                                            .getBooleanExtra("isActivityOpenAfterMyCollection", false);
                                    if (isActivityOpenAfterMyCollection) {
                                        if (EditImageView.savedBitmap != null) {
                                            // Recycling frees the old bitmap's pixel memory before
                                            // the new file is decoded, and the static field is
                                            // nulled so that nothing keeps a reference to the
                                            // recycled bitmap.
                                            EditImageView.savedBitmap.recycle();
                                            EditImageView.savedBitmap = null;
                                        }
                                        String path = getIntent().getStringExtra("bitmapPath");
                                        // BitmapFactory.decodeFile returns null when the file
                                        // cannot be decoded, so AppUtils.sharedBitmap can be null
                                        // here.
                                        AppUtils.sharedBitmap = BitmapFactory.decodeFile(path);
                                        Context context = getApplicationContext();
                                        Intent intent = new Intent(context, NewEditScreen.class);
                                        // The flag is set before startActivity, so it is already
                                        // true when NewEditScreen is created.
                                        NewEditScreen.needsBitmapUpdate = true;
                                        startActivity(intent);
                                        // finish() removes this screen, but onCreate still
                                        // continues below and wires the buttons.
                                        finish();
                                    } else {
                                        // The close listener is passed only to this first dialog;
                                        // the later dialog opened from binding.flipButton passes
                                        // null instead.
                                        GradientDialogs.showImageSourceDialog(this, pickGalleryLauncher, pickImageLauncher, new CloseManualCutClickListener(this));
                                    }

                                    // binding.confirmButton opens the help video dialog from its
                                    // start.
                                    binding.confirmButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public final void onClick(View v) {
                                            GradientDialogs.showYoutubeHelpDialog(ManualCutActivity.this, "t=0m0s");
                                        }
                                    });

                                    // binding.rotateButton resets paints, scale and overlay
                                    // through resetCropView.
                                    binding.rotateButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public final void onClick(View v) {
                                            resetCropView(ManualCutActivity.this);
                                        }
                                    });

                                    // binding.flipButton reopens the image-source dialog, so a new
                                    // pick replaces the current image.
                                    binding.flipButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public final void onClick(View v) {
                                            ManualCutActivity activity = ManualCutActivity.this;
                                            GradientDialogs.showImageSourceDialog(activity, activity.pickGalleryLauncher, activity.pickImageLauncher, null);
                                        }
                                    });
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }

        String missingId = inflatedView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Restores the crop view to a starting state: fresh paints, a scale that fits the whole bitmap
     * inside the view, then an overlay redraw and a repaint request.
     */
    public static void resetCropView(ManualCutActivity activity) {
        CropImageView cropImageView = activity.binding.cropImageView;
        cropImageView.initPaints();
        if (cropImageView.sourceBitmap != null) {
            // The smaller ratio is used so both sides fit. Example: a 1080x1500 view and a
            // 2160x2000 bitmap give min(0.5, 0.75) = 0.5. The float casts avoid integer division,
            // and a view not yet laid out has width 0, which yields a scale of 0.
            cropImageView.scaleFactor = Math.min((float) cropImageView.getWidth() / cropImageView.sourceBitmap.getWidth(), (float) cropImageView.getHeight() / cropImageView.sourceBitmap.getHeight());
        }
        // These calls run even when sourceBitmap is null, so the paints are reset and a redraw is
        // requested regardless.
        activity.binding.cropImageView.redrawOverlay();
        activity.binding.cropImageView.invalidate();
    }

    /**
     * When Ordinals.ordinal(finishMode) is 0 the activity just finishes. When it is 2, NewEditScreen opens
     * and this screen finishes. Any other value leaves the activity open. A loaded
     * interstitialAd is shown in every case.
     */
    public static void finishAndNavigate(ManualCutActivity activity) {
        int mode = Ordinals.ordinal(activity.finishMode);
        if (mode != 0) {
            if (mode == 2) {
                activity.startActivity(new Intent(activity.getApplicationContext(), NewEditScreen.class));
                activity.finish();
            }
        } else {
            activity.finish();
        }

        InterstitialAd ad = activity.interstitialAd;
        if (ad != null) {
            ad.show(activity);
        }
    }

    @Override
    public final void onBackPressed() {
        // Back never closes the screen directly: super.onBackPressed is not called, and a
        // confirmation dialog is shown instead.
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle(getString(R.string.confirm_exit));
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                // The dialog is dismissed before navigation, so it does not outlive the finishing
                // activity.
                dialogInterface.dismiss();
                ManualCutActivity activity = ManualCutActivity.this;
                activity.finishMode = 1;
                ManualCutActivity.finishAndNavigate(activity);
            }
        });
        // No only dismisses the dialog, leaving the crop screen as it was.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.no), new DismissClickListener());
        dialog.show();
    }
}

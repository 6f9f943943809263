/*
 * Lets the user pick or capture a photo, sends it through EffectNCropActivity, saves the edited
 * bitmap as a JPEG in the cache and runs face detection on it, with native and interstitial ads
 * around the flow. onCreate builds and checks the layout, starts both ad loads, wires the buttons
 * and opens the image source dialog with the camera and gallery launchers. Gallery and camera
 * results go to EffectNCropActivity through editedLauncher, and its result lands in
 * onEditedResult, which reads AppUtils.sharedBitmap. Back press sets pendingAction and calls
 * handleResult, which branches on that value and then shows any loaded interstitial.
 */
package com.renlazo.photocutpaste.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.viewbinding.ViewBindings;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

import app.binding.ActivityAutoFaceCutBinding;
import app.cutout.AppUtils;
import app.cutout.BitmapLoader;
import app.cutout.FaceData;
import app.cutout.GradientDialogs;
import app.cutout.FaceDetectionListener;
import app.cutout.NativeAdBinder;
import app.editor.listeners.AutoFaceCutNativeAdLoadedListener;
import app.editor.listeners.AutoFaceCutAdLoadCallback;
import app.editor.listeners.AutoFaceCutNextImageClickListener;
import app.editor.listeners.AutoFaceCutSaveClickListener;
import app.editor.listeners.AutoFaceCutPickImageClickListener;
import app.editor.listeners.AutoFaceCutCloseClickListener;
import app.editor.listeners.AutoFaceCutNativeAdFailureListener;
import app.editor.listeners.AutoFaceCutRefineClickListener;
import app.util.Ordinals;

import com.renlazo.photocutpaste.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import com.google.android.gms.internal.ads.AdLogger;
import com.google.android.gms.internal.ads.NativeAdOptionsParcel;

public class AutoFaceCutActivity extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;
    public ActivityAutoFaceCutBinding binding;
    public ActivityResultLauncher<Intent> cameraLauncher;
    public ActivityResultLauncher<Intent> editedLauncher;
    public ActivityResultLauncher<Intent> galleryLauncher;
    public FaceDetectionListener faceDetectionListener = new FaceDetectionCallback(this);
    public List<FaceData> images;
    public FaceData currentImage;
    /**
     * Starts at -1, which is not a valid list index; action 2 in handleResult reads images at this
     * index, so a selection must be set first.
     */
    public int selectedIndex = -1;
    public InterstitialAd interstitialAd;
    public NativeAd nativeAd;
    /**
     * A raw value that handleResult maps through Ordinals.ordinal; onBackPressed sets it to 1.
     */
    public int pendingAction;
    public Dialog dialog;

    @Override
    public final void onCreate(Bundle bundle) {
        // Runs before super.onCreate, and so before the layout is inflated and before any string
        // is read.
        AppUtils.updateLocaleFromPrefs(getApplicationContext(), this);
        super.onCreate(bundle);
        // binding is assigned inside setUpContentView, and the click listener setup below
        // dereferences it, so this call must come first.
        setUpContentView();

        String adUnitId = getString(R.string.admob_native_ad_auto_face_cut);
        AdLoader.Builder builder = new AdLoader.Builder(this, adUnitId);
        builder.forNativeAd(new AutoFaceCutNativeAdLoadedListener(this));
        builder.withAdListener(new AutoFaceCutNativeAdFailureListener());
        try {
            if (false) {
                throw (RemoteException) null;
            }
            builder.delegate.setNativeAdOptions(new NativeAdOptionsParcel(4, false, -1, false, 1, null, false, 0, 0, false));
        } catch (RemoteException e) {
            // A failure to set the options is only logged; the builder is still built and the ad
            // is still loaded below.
            AdLogger.warn("Failed to specify native ad options", e);
        }
        // Loaded native ads go to the forNativeAd listener, and load events, including failures,
        // go to the withAdListener one.
        builder.build().loadAd(NativeAdBinder.createAdRequest());
        // The interstitial loads on its own; handleResult shows interstitialAd only when that
        // field is non-null.
        InterstitialAd.load(getApplicationContext(), getString(R.string.admob_interstitial_ad_auto_face_cut),
                NativeAdBinder.createAdRequest(), new AutoFaceCutAdLoadCallback(this));
        this.binding.btnPickFaceImage.setOnClickListener(new AutoFaceCutPickImageClickListener(this));
        this.binding.btnNextFace.setOnClickListener(new AutoFaceCutNextImageClickListener(this));
        this.binding.btnSave.setOnClickListener(new AutoFaceCutSaveClickListener(this));
        this.binding.btnRefineFace.setOnClickListener(new AutoFaceCutRefineClickListener(this));
        this.binding.btnClose.setOnClickListener(new AutoFaceCutCloseClickListener(this));
        // The source dialog opens right away and receives both launchers, so the picked or
        // captured image returns to onGalleryResult or onCameraResult.
        GradientDialogs.showImageSourceDialog(this, this.cameraLauncher, this.galleryLauncher, null);

        this.binding.showHelpButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                onHelpClicked(view);
            }
        });
    }

    /** Inflates the layout, checks every required view and sets it as content. */
    private void setUpContentView() {
        View rootView = getLayoutInflater().inflate(R.layout.activity_auto_face_cut, null, false);
        LinearLayout adLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.adLayout);
        if (adLayout == null) {
            throw missingView(rootView, R.id.adLayout);
        }
        ImageButton btnClose = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.btn_close);
        if (btnClose == null) {
            throw missingView(rootView, R.id.btn_close);
        }
        ImageButton btnNextFace = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.btn_next_face);
        if (btnNextFace == null) {
            throw missingView(rootView, R.id.btn_next_face);
        }
        TextView btnPickFaceImage = (TextView) ViewBindings.findChildViewById(rootView, R.id.btn_pick_face_image);
        if (btnPickFaceImage == null) {
            throw missingView(rootView, R.id.btn_pick_face_image);
        }
        ImageButton btnPreviousFace = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.btn_previous_face);
        if (btnPreviousFace == null) {
            throw missingView(rootView, R.id.btn_previous_face);
        }
        TextView btnRefineFace = (TextView) ViewBindings.findChildViewById(rootView, R.id.btn_refine_face);
        if (btnRefineFace == null) {
            throw missingView(rootView, R.id.btn_refine_face);
        }
        ImageButton btnSave = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.btn_save);
        if (btnSave == null) {
            throw missingView(rootView, R.id.btn_save);
        }
        // header_layout is only checked for presence; it is not passed to the binding.
        if (ViewBindings.findChildViewById(rootView, R.id.header_layout) == null) {
            throw missingView(rootView, R.id.header_layout);
        }
        ImageView imageViewForFace = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_view_for_face);
        if (imageViewForFace == null) {
            throw missingView(rootView, R.id.image_view_for_face);
        }
        LinearLayout layoutFaceOptions = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_face_options);
        if (layoutFaceOptions == null) {
            throw missingView(rootView, R.id.layout_face_options);
        }
        ImageButton showHelpButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.showHelp_button);
        if (showHelpButton == null) {
            throw missingView(rootView, R.id.showHelp_button);
        }
        TextView textViewFacesInfo = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_view_faces_info);
        if (textViewFacesInfo == null) {
            throw missingView(rootView, R.id.text_view_faces_info);
        }
        // The inflated root is cast to ConstraintLayout, so the layout's root element must be one.
        ConstraintLayout root = (ConstraintLayout) rootView;
        this.binding = new ActivityAutoFaceCutBinding(root, adLayout, btnClose, btnNextFace, btnPickFaceImage,
                btnPreviousFace, btnRefineFace, btnSave, imageViewForFace, layoutFaceOptions, showHelpButton,
                textViewFacesInfo);
        setContentView(root);
    }

    private static NullPointerException missingView(View rootView, int id) {
        // Reports the missing view by its resource name rather than its numeric id; callers throw
        // the returned exception.
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    private void onHelpClicked(View view) {
        GradientDialogs.showYoutubeHelpDialog(this, "t=2m49s");
    }

    @Override
    public final void onDestroy() {
        NativeAd ad = this.nativeAd;
        if (ad != null) {
            ad.destroy();
        }
        super.onDestroy();
    }

    public final void handleResult() {
        // Action 0 releases the native ad and finishes. Action 2 hands the selected image to
        // AppUtils.faceEngine and opens NewEditScreen with refine_crop_type 1. Any other value
        // skips both branches.
        int action = Ordinals.ordinal(this.pendingAction);
        if (action == 0) {
            NativeAd ad = this.nativeAd;
            if (ad != null) {
                ad.destroy();
            }
            finish();
        } else if (action == 2) {
            Intent intent = new Intent(this, NewEditScreen.class);
            intent.putExtra("refine_crop_type", 1);
            AppUtils.faceEngine = this.images.get(this.selectedIndex);
            startActivity(intent);
        }
        // Runs after either branch, so a loaded interstitial is shown even while the activity
        // finishes.
        InterstitialAd interstitial = this.interstitialAd;
        if (interstitial != null) {
            interstitial.show(this);
        }
    }

    /**
     * Launchers are registered in the constructor because registerForActivityResult must be called
     * before the activity is started; onCreate then hands the camera and gallery launchers to the
     * dialog.
     */
    public AutoFaceCutActivity() {
        this.galleryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::onGalleryResult);
        this.cameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::onCameraResult);
        this.editedLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::onEditedResult);
    }

    private void onGalleryResult(ActivityResult result) {
        // Cancelled picks do nothing.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            // A result that carries no data is also ignored.
            if (data != null) {
                Intent intent = new Intent(this, EffectNCropActivity.class);
                // The picked Uri travels as image_uri; the result of EffectNCropActivity comes
                // back through editedLauncher to onEditedResult.
                intent.putExtra("image_uri", data.getData());
                this.editedLauncher.launch(intent);
            }
        }
    }

    private void onCameraResult(ActivityResult result) {
        int code = result.getResultCode();
        // Needs both RESULT_OK and a path recorded in BitmapLoader.lastImagePath; without either,
        // nothing happens.
        if (code == Activity.RESULT_OK && BitmapLoader.lastImagePath != null) {
            File file = new File(BitmapLoader.lastImagePath);
            // The authority string must match a FileProvider declared for the app, and the file
            // must lie in its configured paths, or getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(this, "com.renlazo.photocutpaste.fileprovider", file);
            Intent intent = new Intent(this, EffectNCropActivity.class);
            intent.putExtra("image_uri", uri);
            this.editedLauncher.launch(intent);
        }
    }

    private void onEditedResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            // The file name is the current time in milliseconds plus .jpeg, so edits saved at
            // different milliseconds get separate files in the cache directory.
            File file = new File(getCacheDir(), System.currentTimeMillis() + ".jpeg");
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                // The bitmap is read from AppUtils.sharedBitmap and written at JPEG quality 100;
                // if the bitmap is null, the resulting NullPointerException is caught below.
                AppUtils.sharedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.close();
                // Each edited image replaces currentImage with a new FaceData whose uri points at
                // the saved file.
                this.currentImage = new FaceData();
                this.currentImage.uri = Uri.fromFile(file);
                // Detection results are reported to faceDetectionListener, the
                // FaceDetectionCallback created with this activity.
                AppUtils.extractFaceInfoInto(this, this.currentImage.uri, this.faceDetectionListener);
            } catch (Exception e) {
                // Any failure while writing the file or starting detection is printed and shown to
                // the user as the not-fetched toast.
                e.printStackTrace();
                GradientDialogs.showToast(this, R.string.error_image_not_fetched);
            }
        }
    }

    @Override // android.app.Activity
    public final void onBackPressed() {
        // Back press sets action 1 before the shared result handling.
        this.pendingAction = 1;
        handleResult();
    }

    /** The detection callback: the detection code reaches this activity through it. */
    public static final class FaceDetectionCallback implements FaceDetectionListener {
        public final AutoFaceCutActivity activity;

        public FaceDetectionCallback(AutoFaceCutActivity activity) {
            this.activity = activity;
        }
    }
}

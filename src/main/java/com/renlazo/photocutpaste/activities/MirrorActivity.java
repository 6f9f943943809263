/*
 * Mirror editor: the user picks an image, chooses a mirror type from a horizontal list and saves
 * the result. onCreate checks every required view, builds ActivityMirrorBinding, fills the
 * RecyclerView from AppResources.mirrorItems, starts native and interstitial ad loads and opens
 * the image-source dialog at once. Both launchers route a picked image through loadBitmapFromUri
 * into MirrorView, and the save button hands MirrorView's bitmap to BitmapSaveTask. The close
 * button and a back press both set finishMode to 1 and call finishAndNavigate, which either closes
 * the screen or opens FinalImagePreviewActivity, and releases nativeAd on the way out.
 */
package com.renlazo.photocutpaste.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

import com.renlazo.photocutpaste.R;
import com.renlazo.photocutpaste.views.MirrorView;

import app.editor.listeners.MirrorNativeAdFailureListener;
import app.editor.listeners.MirrorAdLoadCallback;
import app.editor.listeners.MirrorNativeAdLoadedListener;
import app.editor.listeners.MirrorSaveCallback;

import app.adapter.MirrorStickerAdapter;

import app.tasks.BitmapSaveTask;

import app.listener.ItemClickListener;

import java.io.File;

import com.google.android.gms.internal.ads.AdLogger;
import com.google.android.gms.internal.ads.NativeAdOptionsParcel;

import app.binding.ActivityMirrorBinding;
import app.util.Ordinals;

import app.cutout.AppResources;
import app.cutout.AppUtils;
import app.cutout.BitmapLoader;
import app.cutout.GradientDialogs;
import app.cutout.NativeAdBinder;

public class MirrorActivity extends AppCompatActivity {

    public static final int NO_RESULT = 0;

    /**
     * Built in onCreate; every listener reaches the views through it.
     */
    public ActivityMirrorBinding binding;
    /**
     * Sent to FinalImagePreviewActivity under image_uri; this class never assigns it.
     */
    public Uri imageUri;
    /**
     * Released on the exit paths of finishAndNavigate and checked again in onDestroy.
     */
    public NativeAd nativeAd;
    /**
     * Shown by finishAndNavigate when it is not null.
     */
    public InterstitialAd interstitialAd;

    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the activity starts. Only an OK result carrying a Uri loads an image; a cancel leaves the
     * screen open.
     */
    public final ActivityResultLauncher pickImageLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback() {
                @Override
                public final void onActivityResult(Object obj) {
                    ActivityResult result = (ActivityResult) obj;
                    int resultCode = result.getResultCode();
                    if (resultCode == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null && data.getData() != null) {
                            loadBitmapFromUri(MirrorActivity.this, data.getData());
                        }
                    }
                }
            });

    /**
     * Chooses the branch in finishAndNavigate through Ordinals.ordinal; both exits in this class
     * set it to 1.
     */
    public int finishMode;
    public final ActivityResultLauncher pickGalleryLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback() {
                @Override
                public final void onActivityResult(Object obj) {
                    ActivityResult result = (ActivityResult) obj;
                    int resultCode = result.getResultCode();
                    if (resultCode == Activity.RESULT_OK) {
                        // The path is the static BitmapLoader.lastImagePath, not data from the
                        // result Intent. A null path is ignored.
                        String path = BitmapLoader.lastImagePath;
                        if (path != null) {
                            // The stored path is turned into a file Uri, so gallery and picker
                            // results go through the same loader.
                            loadBitmapFromUri(MirrorActivity.this, Uri.fromFile(new File(BitmapLoader.lastImagePath)));
                        }
                    }
                }
            });

    /**
     * Shared by both launchers. A null bitmap or any exception leaves MirrorView unchanged, and
     * the exception is only printed.
     */
    public static void loadBitmapFromUri(MirrorActivity activity, Uri uri) {
        try {
            Bitmap bitmap = BitmapLoader.getBitmapFromUri(activity, uri);
            if (bitmap != null) {
                activity.binding.mirrorView.setBitmap(bitmap);
                // The type is set after the bitmap, resetting the mirror type to
                // R.drawable.mirror_preview_1 for each newly loaded image.
                activity.binding.mirrorView.setCurrentMirrorType(R.drawable.mirror_preview_1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AppUtils.updateLocaleFromPrefs(getApplicationContext(), this);
        super.onCreate(savedInstanceState);
        // Inflated without a parent; the root serves as the ConstraintLayout passed to the binding
        // and set as the content view.
        View inflatedView = getLayoutInflater().inflate(R.layout.activity_mirror, null, false);

        ConstraintLayout constraintLayout = (ConstraintLayout) inflatedView;
        // id is updated before each lookup, so the exception at the end names the first view that
        // was missing.
        int id = R.id.ad_layout;
        LinearLayout adLayout = (LinearLayout) ViewBindings.findChildViewById(inflatedView, id);
        if (adLayout != null) {
            id = R.id.btn_close;
            ImageButton btnClose = (ImageButton) ViewBindings.findChildViewById(inflatedView, id);
            if (btnClose != null) {
                id = R.id.btn_gallery;
                ImageButton btnGallery = (ImageButton) ViewBindings.findChildViewById(inflatedView, id);
                if (btnGallery != null) {
                    id = R.id.btn_save;
                    ImageButton btnSave = (ImageButton) ViewBindings.findChildViewById(inflatedView, id);
                    if (btnSave != null) {
                        id = R.id.header_layout;
                        RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(inflatedView, id);
                        if (headerLayout != null) {
                            id = R.id.mirrorView;
                            MirrorView mirrorView = (MirrorView) ViewBindings.findChildViewById(inflatedView, id);
                            if (mirrorView != null) {
                                id = R.id.recycler_view_mirror;
                                RecyclerView recyclerViewMirror = (RecyclerView) ViewBindings.findChildViewById(inflatedView, id);
                                if (recyclerViewMirror != null) {
                                    id = R.id.showHelp_button;
                                    ImageButton showHelpButton = (ImageButton) ViewBindings.findChildViewById(inflatedView, id);
                                    if (showHelpButton != null) {
                                        binding = new ActivityMirrorBinding(constraintLayout, adLayout, btnClose, btnGallery, btnSave, headerLayout, mirrorView, recyclerViewMirror, showHelpButton);
                                        setContentView(constraintLayout);

                                        // A horizontal list that is not reversed.
                                        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                                        MirrorStickerAdapter mirrorStickerAdapter = new MirrorStickerAdapter(
                                                AppResources.mirrorItems,
                                                new ItemClickListener() {
                                                    @Override
                                                    public final void onPathSelected(String path) {
                                                    }

                                                    @Override
                                                    public final void onItemSelected(int mirrorType) {
                                                        // The adapter passes the layout's drawable id,
                                                        // which is the mirror type.
                                                        Log.d("PHOTO_CUT", "onItemClick: mirror item clicked  " + mirrorType);
                                                        // Each tap applies the chosen type to MirrorView
                                                        // right away.
                                                        binding.mirrorView.setCurrentMirrorType(mirrorType);
                                                    }
                                                }
                                        );

                                        binding.recyclerViewMirror.setLayoutManager(layoutManager);
                                        binding.recyclerViewMirror.setAdapter(mirrorStickerAdapter);

                                        binding.btnClose.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public final void onClick(View v) {
                                                // Close follows the same path as a back press.
                                                finishMode = 1;
                                                finishAndNavigate();
                                            }
                                        });

                                        // Unlike the preview screen, the native ad request is made
                                        // on every onCreate, including after recreation.
                                        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, getString(R.string.admob_native_ad));
                                        adLoaderBuilder.forNativeAd(new MirrorNativeAdLoadedListener(this));
                                        adLoaderBuilder.withAdListener(new MirrorNativeAdFailureListener());
                                        try {
                                            // A RemoteException is only logged; the request is
                                            // still built and sent.
                                            adLoaderBuilder.delegate.setNativeAdOptions(new NativeAdOptionsParcel(4, false, -1, false, 1, null, false, 0, 0, false));
                                        } catch (RemoteException ex) {
                                            AdLogger.warn("Failed to specify native ad options", ex);
                                        }
                                        adLoaderBuilder.build().loadAd(NativeAdBinder.createAdRequest());

                                        // The interstitial loads alongside the native ad, and
                                        // MirrorAdLoadCallback receives this activity.
                                        InterstitialAd.load(
                                                this,
                                                getString(R.string.admob_interstitial_ad),
                                                NativeAdBinder.createAdRequest(),
                                                new MirrorAdLoadCallback(this)
                                        );

                                        // The source dialog opens immediately, so the screen
                                        // starts by asking for an image; no close listener is
                                        // passed.
                                        GradientDialogs.showImageSourceDialog(this, pickGalleryLauncher, pickImageLauncher, null);

                                        binding.showHelpButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public final void onClick(View v) {
                                                GradientDialogs.showYoutubeHelpDialog(MirrorActivity.this, "t=7m24s");
                                            }
                                        });

                                        // Reopens the same dialog so the user can replace the
                                        // current image.
                                        binding.btnGallery.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public final void onClick(View v) {
                                                GradientDialogs.showImageSourceDialog(MirrorActivity.this,
                                                        pickGalleryLauncher,
                                                        pickImageLauncher,
                                                        null);
                                            }
                                        });

                                        binding.btnSave.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public final void onClick(View v) {
                                                // A new task is created for each click, and the
                                                // bitmap is read from MirrorView at click time;
                                                // MirrorSaveCallback is built on this activity.
                                                BitmapSaveTask saveTask = new BitmapSaveTask(
                                                        MirrorActivity.this,
                                                        false,
                                                        "Mirror_Photo",
                                                        new MirrorSaveCallback(MirrorActivity.this)
                                                );
                                                Bitmap bitmap = binding.mirrorView.getBitmap();
                                                saveTask.execute(bitmap);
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
        }

        // getResourceName gives the full name of the missing id for the message.
        String missingId = inflatedView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onDestroy() {
        // nativeAd is not assigned in this class, so it may be null. It is released before the
        // superclass teardown runs.
        NativeAd ad = nativeAd;
        if (ad != null) {
            ad.destroy();
        }
        super.onDestroy();
    }

    /**
     * When Ordinals.ordinal(finishMode) is 0, nativeAd is released and the activity finishes. When it is 1,
     * FinalImagePreviewActivity opens with imageUri under "image_uri", then the same release and
     * finish follow. Any other value leaves the screen open. A loaded interstitialAd is shown in
     * every case.
     */
    public final void finishAndNavigate() {
        NativeAd ad;
        int mode = Ordinals.ordinal(finishMode);
        if (mode != 0) {
            if (mode == 1) {
                // The preview is started before the ad release and finish, so it launches while
                // this screen is still alive.
                Intent intent = new Intent(this, FinalImagePreviewActivity.class);
                intent.putExtra("image_uri", imageUri);
                startActivity(intent);

                // The field is not cleared here, so onDestroy releases the same holder again.
                ad = nativeAd;
                if (ad != null) {
                    ad.destroy();
                }
                finish();
            }
        } else {
            ad = nativeAd;
            if (ad != null) {
                ad.destroy();
            }
            finish();
        }

        InterstitialAd interstitial = interstitialAd;
        if (interstitial != null) {
            interstitial.show(this);
        }
    }

    @Override
    public final void onBackPressed() {
        // Back always goes through finishAndNavigate; super.onBackPressed is not called.
        finishMode = 1;
        finishAndNavigate();
    }
}

/*
 * Lets the user pick two photos, detect a face in each, and paste the face of the first onto the
 * second. Each pick passes through a chain of launchers: the camera or gallery result goes to
 * EffectNCropActivity, and the crop launcher then writes the shared cropped bitmap to a cache
 * file. Its URI goes to extractFaceInfoInto, which replaces faceFrom or faceTo, depending on
 * pickingFromFace, and starts face detection. The swap button draws faceFrom.faceBitmap onto a
 * copy of the target photo, scaled and rotated to fit faceTo's contour, and shows the result in a
 * preview panel that can be saved, cancelled or sent to the editor. Native and interstitial ads
 * are loaded in onCreate, and handleAction dispatches on pendingAction before showing any
 * interstitial that has loaded.
 */
package com.renlazo.photocutpaste.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

import com.renlazo.photocutpaste.R;

import databinding.ActivityFaceSwapBinding;

import app.editor.listeners.FaceSwapDetectionSuccessListener;
import app.editor.listeners.FaceSwapAdLoadCallback;
import app.editor.listeners.FaceSwapDetectionFailureListener;
import app.editor.listeners.FaceSwapNativeAdLoadedListener;
import app.editor.listeners.PhotoCutTaskLogListener;
import app.editor.listeners.FaceSwapNativeAdFailureListener;

import app.tasks.BitmapSaveTask;

import app.cutout.AppUtils;
import app.cutout.BitmapLoader;
import app.cutout.FaceData;
import app.cutout.GradientDialogs;
import app.cutout.NativeAdBinder;
import app.cutout.SaveCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetectorOptions;

import com.google.android.gms.internal.ads.AdLogger;
import com.google.android.gms.internal.ads.NativeAdOptionsParcel;

/**
 * Holds the state of one swap session: the two FaceData slots, which slot the next pick fills, the
 * last swap result, and the action that handleAction will run.
 */
public class FaceSwapActivity extends AppCompatActivity {
    /**
     * These are pendingAction values read by handleAction: NONE finishes the activity and
     * ShowAdAndGoToEditor opens the editor. handleAction also handles a literal 1, which has no
     * constant here.
     */
    public static final int NONE = 0, ShowAdAndGoToEditor = 2;
    public String logTag = "PHOTO_CUT";
    /**
     * Set by pickFace before the source dialog opens, and read only later by extractFaceInfoInto,
     * after the camera or gallery and the crop screen have returned. True fills faceFrom and false
     * fills faceTo.
     */
    public boolean pickingFromFace;
    /**
     * faceFrom supplies the face bitmap that gets pasted, and faceTo supplies the photo and
     * contour it is pasted onto. Each stays null until a picked image reaches extractFaceInfoInto.
     */
    public FaceData faceFrom, faceTo;
    /**
     * Result of the last swap. It stays set after Cancel and is the bitmap the save button writes.
     */
    public Bitmap swappedBitmap;
    public int pendingAction;
    public ActivityFaceSwapBinding binding;
    /**
     * Camera result step. A cancelled capture does nothing. Otherwise the captured file is turned
     * into a content URI under the app's FileProvider authority, so the crop screen can open it.
     */
    public ActivityResultLauncher<Intent> cameraLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            // The capture path comes from BitmapLoader.lastImagePath. Without it
                            // the result is dropped.
                            if (BitmapLoader.lastImagePath != null) {
                                File file = new File(BitmapLoader.lastImagePath);
                                Uri photoUri = FileProvider.getUriForFile(this,
                                        "com.renlazo.photocutpaste.fileprovider", file);
                                Intent intent = new Intent(this, EffectNCropActivity.class);
                                intent.putExtra("image_uri", photoUri);
                                this.cropLauncher.launch(intent);
                            }
                        }
                    });
    /**
     * Gallery result step. The picked URI is passed to the crop screen as it is, and a result
     * without a data intent drops the pick.
     */
    public ActivityResultLauncher<Intent> pickImageLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    if (result.getData() != null) {
                        Uri imageUri = result.getData().getData();
                        Intent intent = new Intent(this, EffectNCropActivity.class);
                        intent.putExtra("image_uri", imageUri);
                        this.cropLauncher.launch(intent);
                    }
                }
            });
    /**
     * Final step of every pick, whether from camera or gallery. Any exception while writing the
     * file is only printed, and then no detection starts; this includes a null shared bitmap,
     * whose compress call throws inside the try.
     */
    public ActivityResultLauncher<Intent> cropLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // The cropped result comes from the static AppUtils.sharedBitmap, not from
                    // the result intent. It is written as a JPEG at quality 100 to a cache file
                    // named by the current time, so repeated picks do not overwrite each other.
                    File file = new File(getCacheDir(),
                            System.currentTimeMillis() + ".jpeg");
                    try {
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        AppUtils.sharedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        fileOutputStream.close();
                        Uri uri = Uri.fromFile(file);
                        // Detection fills whichever slot pickingFromFace selects at this moment,
                        // so the flag must not change between the pick and the crop result.
                        extractFaceInfoInto(uri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
    /**
     * Shown while a picked image is being read for a face. dismissProgress closes it.
     */
    public ProgressDialog progressDialog;
    /**
     * Not assigned anywhere in this class's code. It is destroyed in onDestroy and before
     * finishing in handleAction.
     */
    public NativeAd nativeAd;
    /**
     * Shown at the end of handleAction whenever it is non-null, whatever action ran.
     */
    public InterstitialAd interstitialAd;

    /**
     * Records which slot the next image goes to, then opens the camera-or-gallery dialog. A view
     * other than the four pick views leaves pickingFromFace as it was.
     */
    public static void pickFace(FaceSwapActivity activity, View view) {

        if (view.equals(activity.binding.btnFaceFrom) || view.equals(activity.binding.addImageLayoutFrom)) {
            activity.pickingFromFace = true;
        } else if (view.equals(activity.binding.btnFaceTo) || view.equals(activity.binding.addImageLayoutTo)) {
            activity.pickingFromFace = false;
        }
        GradientDialogs.showImageSourceDialog(activity, activity.cameraLauncher,
                activity.pickImageLauncher, null);

    }

    /**
     * Returns the face region of originalBitmap, turned upright by faceData.rotationZ and cropped
     * to its bounds, on a transparent background with a soft edge.
     */
    public static Bitmap cropBitmapToFace(FaceSwapActivity activity, Bitmap originalBitmap,
                                          FaceData faceData) {
        Path skinPath = new Path(faceData.contour);
        RectF oldBounds = new RectF();
        // The bounds before rotation; their center is the pivot for both rotations below, so the
        // face turns in place.
        skinPath.computeBounds(oldBounds, true);
        Log.d(activity.logTag, "getBitmapCropFrom: " + oldBounds.left + "-" + oldBounds.top + "  " +
                oldBounds.width() + "-" + oldBounds.height());
        Matrix matrix = new Matrix();
        // Rotating by rotationZ turns a tilted face upright, and the bounds of the rotated path
        // give the output size. For example, a 100x100 square contour rotated 45 degrees gives
        // bounds of about 141x141.
        matrix.setRotate(faceData.rotationZ, oldBounds.centerX(), oldBounds.centerY());
        skinPath.transform(matrix);
        RectF newBounds = new RectF();
        skinPath.computeBounds(newBounds, true);
        // The matrix is rebuilt as a single transform: rotate about the old center, then shift so
        // the rotated bounds start at 0,0. The mask path and the source bitmap both use this
        // matrix, so they line up.
        matrix.reset();
        matrix.preRotate(faceData.rotationZ, oldBounds.centerX(), oldBounds.centerY());
        matrix.postTranslate(-newBounds.left, -newBounds.top);
        // Recomputed from skinPath, which has not changed since the rotation, so the size matches
        // the bounds used for the shift.
        newBounds.setEmpty();
        skinPath.computeBounds(newBounds, true);
        Log.d(activity.logTag, "getBitmapCropFrom: " + newBounds.left + "-" + newBounds.top + "  " +
                newBounds.width() + "-" + newBounds.height());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        // Width and height are truncated to int. A contour whose rotated bounds are under one
        // pixel wide or high gives a zero size, which createBitmap rejects with an exception.
        Bitmap bitmap = Bitmap.createBitmap((int) newBounds.width(), (int) newBounds.height(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);
        Path maskPath = new Path(faceData.contour);
        maskPath.transform(matrix);
        // The mask is drawn with a blur radius of 10, so its alpha fades out around the contour
        // and the cut face gets a soft edge.
        paint.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.NORMAL));
        canvas.drawPath(maskPath, paint);
        paint.setMaskFilter(null);
        // SRC_IN keeps source pixels only where the mask has alpha, scaled by that alpha, so
        // everything outside the contour stays transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The same matrix moves the whole photo, so the face lands inside the mask drawn above.
        canvas.drawBitmap(originalBitmap, matrix, paint);
        PathMeasure pathMeasure = new PathMeasure();
        pathMeasure.setPath(maskPath, true);
        float length = pathMeasure.getLength();
        return bitmap;

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The locale is updated from preferences before super.onCreate and before the layout is
        // inflated.
        AppUtils.updateLocaleFromPrefs(getApplicationContext(), this);
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.activity_face_swap, null, false);
        // bind the layout's views; stops at the first one that is missing
        int id;
        // id always holds the last id tried, so after a break it names the missing view in the
        // exception below.
        bindViews:
        {
            id = R.id.ad_layout;
            LinearLayout adLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (adLayout == null) break bindViews;
            id = R.id.add_image_layout_from;
            LinearLayout addImageLayoutFrom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (addImageLayoutFrom == null) break bindViews;
            id = R.id.add_image_layout_to;
            LinearLayout addImageLayoutTo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (addImageLayoutTo == null) break bindViews;
            id = R.id.btn_cancel;
            AppCompatButton btnCancel = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) break bindViews;
            id = R.id.btn_face_from;
            TextView btnFaceFrom = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnFaceFrom == null) break bindViews;
            id = R.id.btn_face_to;
            TextView btnFaceTo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnFaceTo == null) break bindViews;
            id = R.id.btn_refine_image;
            AppCompatButton btnRefineImage = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (btnRefineImage == null) break bindViews;
            id = R.id.btn_save_output;
            AppCompatButton btnSaveOutput = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (btnSaveOutput == null) break bindViews;
            id = R.id.control_layout;
            LinearLayout controlLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (controlLayout == null) break bindViews;
            id = R.id.goBack_button;
            ImageButton goBackButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (goBackButton == null) break bindViews;
            // header_layout must exist, but it is not kept in the binding.
            id = R.id.header_layout;
            if (ViewBindings.findChildViewById(rootView, id) == null) break bindViews;
            id = R.id.imageViewFaceFromPhoto;
            ImageView imageViewFaceFromPhoto = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageViewFaceFromPhoto == null) break bindViews;
            id = R.id.imageViewFaceToPhoto;
            ImageView imageViewFaceToPhoto = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageViewFaceToPhoto == null) break bindViews;
            id = R.id.imageViewSwappedOutput;
            ImageView imageViewSwappedOutput = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageViewSwappedOutput == null) break bindViews;
            id = R.id.output_preview_layout;
            LinearLayoutCompat outputPreviewLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (outputPreviewLayout == null) break bindViews;
            id = R.id.showHelp_button;
            ImageButton showHelpButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (showHelpButton == null) break bindViews;
            id = R.id.swap_faces_button;
            AppCompatButton swapFacesButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (swapFacesButton == null) break bindViews;
            id = R.id.switch_input_faces;
            ImageButton switchInputFaces = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (switchInputFaces == null) break bindViews;
            // Reached only when every view above was found. The root view is cast to
            // ConstraintLayout.
            binding = new ActivityFaceSwapBinding((ConstraintLayout) rootView, adLayout,
                    addImageLayoutFrom, addImageLayoutTo, btnCancel, btnFaceFrom, btnFaceTo,
                    btnRefineImage, btnSaveOutput, controlLayout, goBackButton,
                    imageViewFaceFromPhoto, imageViewFaceToPhoto, imageViewSwappedOutput,
                    outputPreviewLayout, showHelpButton, swapFacesButton, switchInputFaces);
        }
        // binding is still null only when the block was left by a break.
        if (binding == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        setContentView(rootView);

        String adUnitId = getString(R.string.admob_native_ad);
        AdLoader.Builder builder = new AdLoader.Builder(this, adUnitId);
        // The loaded listener receives this activity, and load failures go to a separate listener.
        builder.forNativeAd(new FaceSwapNativeAdLoadedListener(this));
        builder.withAdListener(new FaceSwapNativeAdFailureListener());

        try {
            // The options are set through the builder's delegate. A RemoteException is logged, and
            // loading goes on without them.
            builder.delegate.setNativeAdOptions(new NativeAdOptionsParcel(4, false, -1, false, 1, null,
                    false, 0, 0, false));
        } catch (RemoteException e) {
            AdLogger.warn("Failed to specify native ad options", e);
        }
        builder.build().loadAd(NativeAdBinder.createAdRequest());
        // The interstitial loads alongside the native ad, and its callback receives this activity.
        InterstitialAd.load(getApplicationContext(),
                getString(R.string.admob_interstitial_ad),
                NativeAdBinder.createAdRequest(),
                new FaceSwapAdLoadCallback(this));

        // Save does nothing until a swap has produced swappedBitmap. When the save task reports
        // its URI, FaceSwapResultTask is run on the UI thread.
        binding.btnSaveOutput.setOnClickListener(v -> {
            if (swappedBitmap != null) {
                new BitmapSaveTask(this, false, "Face_Swap",
                        new SaveCallback() {
                            @Override
                            public void onSaved(Uri savedUri) {
                                runOnUiThread(new FaceSwapResultTask(FaceSwapActivity.this));
                            }
                        }).execute(swappedBitmap);
            }
        });
        binding.btnRefineImage.setOnClickListener(v -> {
            // Only non-null is checked here, not allDataSet.
            if (faceFrom != null && faceTo != null) {
                // The editor handoff goes through handleAction, which also shows a loaded
                // interstitial.
                pendingAction = ShowAdAndGoToEditor;
                handleAction();
            }
        });

        // Cancel only switches the panels back. swappedBitmap and both faces are kept.
        binding.btnCancel.setOnClickListener(v -> {
            binding.outputPreviewLayout.setVisibility(View.GONE);
            binding.controlLayout.setVisibility(View.VISIBLE);
        });

        // The header's back button behaves like the system back key.
        binding.goBackButton.setOnClickListener(v -> {
            pendingAction = NONE;
            handleAction();
        });
        binding.showHelpButton.setOnClickListener(v -> {
            GradientDialogs.showYoutubeHelpDialog(this, "t=3m36s");
        });
        // Each pick control passes its own view, so pickFace can tell which slot to fill.
        binding.btnFaceFrom.setOnClickListener(v -> pickFace(this, binding.btnFaceFrom));
        binding.btnFaceTo.setOnClickListener(v -> pickFace(this, binding.btnFaceTo));
        binding.addImageLayoutFrom.setOnClickListener(v -> pickFace(this, binding.addImageLayoutFrom));
        binding.addImageLayoutTo.setOnClickListener(v -> pickFace(this, binding.addImageLayoutTo));

        binding.switchInputFaces.setOnClickListener(v -> {
            Log.d(logTag, "switchInputFaces: starting to switch faces");
            // The switch needs both slots present and both complete; otherwise the click is logged
            // and ignored.
            if (faceFrom == null || faceTo == null) return;
            Log.d(logTag, "switchInputFaces: both face data found");
            if (faceFrom.allDataSet && faceTo.allDataSet) {
                Log.d(logTag, "switchInputFaces: both face data set and ready to switch");
                // CopyFrom writes into the existing objects, so a temporary copy is needed for a
                // three-way swap. Both faces must have been found.
                FaceData faceTemp = new FaceData();
                faceTemp.CopyFrom(faceFrom);
                faceFrom.CopyFrom(faceTo);
                faceTo.CopyFrom(faceTemp);
                // Only the two input image views are refreshed, so a swap result already on screen
                // is not redrawn.
                binding.imageViewFaceFromPhoto.setImageURI(faceFrom.uri);
                binding.imageViewFaceToPhoto.setImageURI(faceTo.uri);
                binding.imageViewFaceFromPhoto.invalidate();
                binding.imageViewFaceToPhoto.invalidate();
                Log.d(logTag, "switchInputFaces: switch complete");
            }
        });
        binding.swapFacesButton.setOnClickListener(v -> {
            // The button must be enabled, faceFrom must be complete and faceTo must have a
            // contour; otherwise the click is ignored.
            if (!binding.swapFacesButton.isEnabled() || faceFrom == null ||
                    faceTo == null || !faceFrom.allDataSet ||
                    faceTo.contour == null) {
                return;
            }
            // Rotating about the origin moves the path but does not change its size, so these
            // bounds give the upright width and height of the target face.
            Path rotatedPath = new Path(faceTo.contour);
            Matrix matrixFaceTo = new Matrix();
            matrixFaceTo.setRotate(faceTo.rotationZ);
            rotatedPath.transform(matrixFaceTo);
            RectF faceToStraightBounds = new RectF();
            RectF faceToOriginalBounds = new RectF();
            RectF faceFromBound = new RectF(0, 0, faceFrom.faceBitmap.getWidth(),
                    faceFrom.faceBitmap.getHeight());
            rotatedPath.computeBounds(faceToStraightBounds, true);
            // The scale maps the source face bitmap onto the target face size after its path is
            // rotated by faceTo.rotationZ. For example, rotated bounds of 200x240 and a 100x120
            // face bitmap give wScale = hScale = 2.
            float wScale =
                    faceToStraightBounds.width() / faceFromBound.width();
            float hScale = faceToStraightBounds.height() / faceFromBound.height();
            // The unrotated bounds of the target contour; their center is where the pasted face is
            // centered.
            new Path(faceTo.contour).computeBounds(faceToOriginalBounds, true);
            Log.d(logTag, "swapFaces: FaceTo Straight " + faceToStraightBounds.toString());
            Log.d(logTag, "swapFaces: FaceTo Original " + faceToOriginalBounds.toString());
            try {
                // The target photo is loaded again from faceTo.uri and drawn into a new ARGB_8888
                // bitmap, so the face is pasted onto a copy.
                Bitmap targetBitmap = BitmapLoader.getBitmapFromUri(this, faceTo.uri);
                this.swappedBitmap = Bitmap.createBitmap(targetBitmap.getWidth(),
                        targetBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas swapCanvas = new Canvas(this.swappedBitmap);
                swapCanvas.drawBitmap(targetBitmap, 0, 0, null);
                // Points go through translate, then rotate, then scale. The translate puts the
                // face bitmap's center on the target center; for example, a target center of
                // 300,400 and a 100x120 face give an offset of 250,340. Rotating by -rotationZ
                // tilts the upright face back to the target angle, and scaling about the same
                // center stretches it to the target size.
                matrixFaceTo.reset();
                matrixFaceTo.preTranslate(faceToOriginalBounds.centerX() - faceFrom.faceBitmap.getWidth() / 2f,
                        faceToOriginalBounds.centerY() - faceFrom.faceBitmap.getHeight() / 2f);
                matrixFaceTo.postRotate(-faceTo.rotationZ,
                        faceToOriginalBounds.centerX(),
                        faceToOriginalBounds.centerY());
                matrixFaceTo.postScale(wScale, hScale, faceToOriginalBounds.centerX(),
                        faceToOriginalBounds.centerY());
                // Drawn with no paint, so the face bitmap's own alpha, including its soft edge,
                // decides how it blends.
                swapCanvas.drawBitmap(faceFrom.faceBitmap, matrixFaceTo, null);
                // Shows the result and hides the controls; Cancel reverses this.
                binding.imageViewSwappedOutput.setImageBitmap(this.swappedBitmap);
                binding.controlLayout.setVisibility(View.GONE);
                binding.outputPreviewLayout.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                // Any failure here, such as the target photo not loading, ends in a printed trace
                // and a toast.
                e.printStackTrace();
                GradientDialogs.showToast(this, R.string.error_image_not_fetched);
            }
        });
    }

    @Override
    public final void onDestroy() {
        // Releases the native ad if one was set.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // System back does not simply close the activity: it goes through handleAction with NONE,
        // so the native ad is destroyed and a loaded interstitial is shown.
        pendingAction = NONE;
        handleAction();
    }

    public final void handleAction() {
        // Runs the action in pendingAction, then shows the interstitial if one has loaded. The
        // interstitial is shown after every case, including a value no case matches.
        switch (pendingAction) {
            case NONE:
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                finish();
                break;
            // Value 1 has no named constant. It shows the image_saved toast, then finishes as NONE
            // does.
            case 1:
                GradientDialogs.showToast(this, R.string.image_saved);
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                finish();
                break;
            case ShowAdAndGoToEditor:
                // Both faces are handed over through static fields on AppUtils, and the intent
                // carries only a flag. finish is not called, so this activity stays on the back
                // stack.
                AppUtils.faceEngine = faceFrom;
                AppUtils.faceEngineAlt = faceTo;
                Intent intent = new Intent(this, MainEditorActivity.class);
                intent.putExtra("edit_face_swap", true);
                startActivity(intent);
                break;
        }
        if (interstitialAd != null) {
            interstitialAd.show(this);
        }
    }

    /**
     * Starts face detection for one picked image. A new FaceData replaces the slot chosen by
     * pickingFromFace before detection runs, so the old face in that slot is gone even if
     * detection then fails.
     */
    private void extractFaceInfoInto(Uri imageUri) {
        if (imageUri == null) return;
        // The dialog cannot be cancelled, so the user waits until dismissProgress closes it.
        progressDialog = new ProgressDialog(this, 0);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.loading_image_for_face));
        progressDialog.show();
        FaceData faceData;
        boolean isFromFace;
        if (pickingFromFace) {
            faceFrom = new FaceData();
            faceFrom.uri = imageUri;
            faceData = faceFrom;
            isFromFace = true;
        } else {
            faceTo = new FaceData();
            faceTo.uri = imageUri;
            faceData = faceTo;
            isFromFace = false;
        }
        Log.d(logTag, "extractFaceInfoInto: Extraction began");
        FaceDetectorOptions options = new FaceDetectorOptions(2, 2);

        InputImage faceDetectionImage = null;
        // An IOException here leaves faceDetectionImage null, and the else branch below runs.
        try {
            faceDetectionImage = InputImage.fromFilePath(this,
                    faceData.uri);
            Log.d(logTag, "extractFaceInfoInto: InputImage created");
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(logTag, "extractFaceInfoInto: Error while creating inputimage");
        }
        if (faceDetectionImage != null) {
            // Detection is asynchronous, and this method returns at once. The success listener
            // runs on the main thread and receives the FaceData object itself plus which slot it
            // is. The completion and failure listeners are added without an executor.
            Task<List<Face>> task = FaceDetection.getClient(options).process(faceDetectionImage);
            task.addOnCompleteListener(new PhotoCutTaskLogListener());
            FaceSwapDetectionSuccessListener successListener = new FaceSwapDetectionSuccessListener(this, faceData, isFromFace);
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successListener);
            task.addOnFailureListener(new FaceSwapDetectionFailureListener(this));
        } else {
            // Without an image, the dialog closes right away and the buttons reflect the replaced
            // slot.
            dismissProgress();
            updateButtons();
        }
    }

    /**
     * Each side shows its photo once its FaceData is complete, and the add-image prompt otherwise.
     * The swap button is enabled only when both sides are complete, and this method never disables
     * it.
     */
    public final void updateButtons() {
        boolean fromFaceReady = false;
        if (faceFrom != null && faceFrom.allDataSet) {
            fromFaceReady = true;
            binding.imageViewFaceFromPhoto.setVisibility(View.VISIBLE);
            binding.addImageLayoutFrom.setVisibility(View.GONE);
        } else {
            binding.imageViewFaceFromPhoto.setVisibility(View.GONE);
            binding.addImageLayoutFrom.setVisibility(View.VISIBLE);
        }
        boolean enableSwapButton = false;
        if (faceTo != null && faceTo.allDataSet) {
            enableSwapButton = fromFaceReady;
            binding.imageViewFaceToPhoto.setVisibility(View.VISIBLE);
            binding.addImageLayoutTo.setVisibility(View.GONE);
        } else {
            binding.imageViewFaceToPhoto.setVisibility(View.GONE);
            binding.addImageLayoutTo.setVisibility(View.VISIBLE);
        }
        if (enableSwapButton) {
            binding.swapFacesButton.setEnabled(true);
            binding.swapFacesButton.setAlpha(1f);
        }
    }

    public final void dismissProgress() {
        // Checks both null and isShowing, so it can be called whether or not a dialog was opened
        // or already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}

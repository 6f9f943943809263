/*
 * Loads one image, lets the user set a crop, and hands the cropped bitmap back. The image comes
 * from a file path, rotated according to its EXIF orientation, or from a Uri through BitmapLoader.
 * Any failure to get a bitmap shows a toast and finishes the screen. The bitmap is wrapped in a
 * CropView whose first crop rectangle is sized from the selected canvas preset. Rotate and flip
 * actions change the CropView's state and then call updateMatrix and invalidate, in that order.
 */
package com.renlazo.photocutpaste.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.exifinterface.media.ExifInterface;
import androidx.viewbinding.ViewBindings;

import com.renlazo.photocutpaste.R;

import app.binding.CropLayoutBinding;
import app.crop.CropView;
import app.cutout.AppUtils;
import app.cutout.BitmapLoader;
import app.preset.CanvasPresets;
import app.preset.PosterSpec;

import java.io.File;
import java.io.InputStream;

/**
 * Crop screen. It takes an image as a file path ("image") or a Uri ("image_uri"). The crop goes
 * back through AppUtils.sharedBitmap, and the result intent is empty.
 */
public class EffectNCropActivity extends AppCompatActivity {

    /**
     * Passed to ProgressDialog as its theme argument.
     */
    private static final int DEFAULT_THEME = 0;
    public ProgressDialog progressDialog;
    /**
     * Created in onCreate only after a bitmap loads. Every button handler and both flip methods
     * assume it is set.
     */
    public CropView cropView;
    /**
     * Set from the "image" extra even when that value is null or empty. Such a value leaves the
     * result type NONE.
     */
    public String imagePath;
    public CropLayoutBinding binding;

    // The kinds of crop requests this screen can receive
    private enum ResultType {STRING_FILE_PATH, URI, NONE}

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AppUtils.updateLocaleFromPrefs(getApplicationContext(), this);
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.crop_layout, null, false);
        // Throws a NullPointerException if the layout lacks any required view, so onCreate fails
        // before setContentView.
        binding = bindCropLayout(rootView);

        setContentView(rootView);
        Log.d("PHOTO_CUT", "onCreate: EffectNCropActivity " + savedInstanceState);

        // Here we can receive 2 different kinds of Crop-Requests
        // Image -> String file path
        // Image_Uri -> Uri

        ResultType resultType = ResultType.NONE;
        // "image" is checked first. If both extras are present, "image_uri" is ignored.
        if (getIntent().hasExtra("image")) {
            String receivedPath = getIntent().getStringExtra("image");
            imagePath = receivedPath;
            if (receivedPath != null && receivedPath.length() > 0) {
                resultType = ResultType.STRING_FILE_PATH;
            }
        } else if (getIntent().hasExtra("image_uri")) {
            Uri fileUri = getIntent().getParcelableExtra("image_uri");
            // The CropView is built inside the try, so an exception from the loader or from the
            // CropView constructor ends the screen.
            try {
                Bitmap chosenBitmap = BitmapLoader.getBitmapFromUri(this, fileUri);
                resultType = ResultType.URI;
                cropView = new CropView(this, chosenBitmap);
                Log.d("PHOTO_CUT", "onCreate: Bitmap from uri " + fileUri + "     " + chosenBitmap);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("PHOTO_CUT", "onCreate: Exception while loading bitmap from URI  " + e);
                Toast.makeText(getApplicationContext(), R.string.error_image_not_fetched, Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
        }

        // A missing extra, an empty path, and the Uri case all reach this switch. Only the file
        // path case still has to decode a bitmap.
        switch (resultType) {
            case NONE:
                // No usable image: end the screen with the same toast as a failed load.
                Toast.makeText(getApplicationContext(), R.string.error_image_not_fetched, Toast.LENGTH_SHORT).show();
                finish();
                return;
            case URI:
                // Nothing to do here.
                break;
            case STRING_FILE_PATH:
                // Read the EXIF orientation to know how far the bitmap must be rotated
                Context applicationContext = getApplicationContext();
                int rotationDegrees = 0;
                try {
                    File file = new File(imagePath);
                    ExifInterface exif = null;
                    // Above API 23 the EXIF data is read through a ContentResolver stream on a
                    // file Uri. On API 23 and below it is read from the path directly.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        InputStream stream = applicationContext.getContentResolver().openInputStream(Uri.fromFile(file));
                        if (stream != null) {
                            exif = new ExifInterface(stream);
                            stream.close();
                        }
                    } else {
                        exif = new ExifInterface(file.getPath());
                    }
                    if (exif != null) {
                        // A file with no orientation tag reads as ORIENTATION_NORMAL and keeps 0
                        // degrees. Example: ORIENTATION_ROTATE_90 gives 90, and the bitmap is then
                        // rotated by BitmapLoader.rotateBitmap.
                        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                        // Only the plain rotations count. Any other value, mirrored ones included,
                        // leaves the rotation at 0.
                        if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                            rotationDegrees = 180;
                        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                            rotationDegrees = 90;
                        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                            rotationDegrees = 270;
                        }
                        Log.d("PHOTO_CUT", "getBitmapFromUri: Rotate from file - " + rotationDegrees);
                    }
                } catch (Exception e) {
                    // An unreadable orientation leaves the image unrotated
                }
                // BitmapFactory.decodeFile returns null when the file can't be decoded. That null
                // is caught by the check below.
                Bitmap chosenBitmap = BitmapFactory.decodeFile(imagePath);
                if (rotationDegrees > 0) {
                    chosenBitmap = BitmapLoader.rotateBitmap(chosenBitmap, rotationDegrees);
                }
                if (chosenBitmap == null) {
                    Toast.makeText(getApplicationContext(), R.string.error_image_not_fetched, Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                } else {
                    cropView = new CropView(this, chosenBitmap);
                }
                break;
        }
        binding.cropViewLayout.addView(cropView);

        // Initial crop rectangle from the preset's proportions
        PosterSpec spec = CanvasPresets.getSelectedPreset();
        float left = cropView.cropLeft;
        float size = cropView.minCropSize;
        cropView.cropRight = size / spec.heightRatio + left;
        float top = cropView.cropTop;
        cropView.cropBottom = size / spec.widthRatio + top;
        // cropRect is rebuilt from the four edges, so it matches the new right and bottom values
        // before the view redraws.
        cropView.cropRect = new RectF(cropView.cropLeft, cropView.cropTop, cropView.cropRight, cropView.cropBottom);
        cropView.invalidate();

        // For handling done button...
        binding.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("PHOTO_CUT", "doneCropping: ");
                // The dialog is shown and dismissed within this one click. The crop runs
                // synchronously on the main thread in between.
                progressDialog = new ProgressDialog(EffectNCropActivity.this, DEFAULT_THEME);
                progressDialog.setTitle(getString(R.string.croping_image));
                progressDialog.setCancelable(true);
                progressDialog.show();
                // Callers read the crop from this static field, because the result intent below
                // has no extras.
                AppUtils.sharedBitmap = cropView.getCroppedBitmap();
                // Its return value, if any, is not used here.
                cropView.getCroppedImageInfo();
                progressDialog.dismiss();
                setResult(Activity.RESULT_OK, new Intent());
                finish();

            }
        });

        // For handling the back button...
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling leaves AppUtils.sharedBitmap as it was.
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        binding.rotateLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keeps rotation within 0 to 360 by turning 0 into 360 before subtracting.
                // Repeated left taps go 0 → 270 → 180 → 90 → 0.
                if (Math.abs(cropView.rotation) == 0) {
                    cropView.rotation = 360;
                }
                cropView.rotation = cropView.rotation - 90;
                cropView.updateMatrix();
                cropView.invalidate();
            }
        });
        binding.rotateRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the left rotation. Right taps go 0 → 90 → 180 → 270 → 360, and the next
                // tap resets 360 to 0 before adding, which gives 90.
                if (Math.abs(cropView.rotation) == 360) {
                    cropView.rotation = 0;
                }
                cropView.rotation = cropView.rotation + 90;
                cropView.updateMatrix();
                cropView.invalidate();
            }
        });
    }

    // Looks up the crop layout's views and fails on the first one that is missing
    private static CropLayoutBinding bindCropLayout(View view) {
        int id;
        missingId:
        {
            id = R.id.cropBackImageView;
            ImageView backImageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (backImageView == null) {
                break missingId;
            }
            id = R.id.cropDoneImageView;
            ImageView doneImageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (doneImageView == null) {
                break missingId;
            }
            id = R.id.cropViewGroup1;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.cropViewLayout;
            LinearLayout cropViewLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (cropViewLayout == null) {
                break missingId;
            }
            id = R.id.linearLayout1;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.radio1x1;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.radio3x2;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.radio4x3;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.radioCustom;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.radioGroupSelection;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.rotate_left_button;
            TextView rotateLeftButton = (TextView) ViewBindings.findChildViewById(view, id);
            if (rotateLeftButton == null) {
                break missingId;
            }
            id = R.id.rotate_right_button;
            TextView rotateRightButton = (TextView) ViewBindings.findChildViewById(view, id);
            if (rotateRightButton == null) {
                break missingId;
            }
            id = R.id.textView1;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            return new CropLayoutBinding((RelativeLayout) view, backImageView, doneImageView, cropViewLayout,
                    rotateLeftButton, rotateRightButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Toggles the flag, so two calls restore the original. updateMatrix runs before invalidate so
     * the redraw uses the new matrix.
     */
    public void flipHorizontal(View view) {
        cropView.flipHorizontal = !cropView.flipHorizontal;
        cropView.updateMatrix();
        cropView.invalidate();
    }

    /**
     * Same toggle pattern as flipHorizontal, for the vertical axis.
     */
    public void flipVertical(View view) {
        cropView.flipVertical = !cropView.flipVertical;
        cropView.updateMatrix();
        cropView.invalidate();
    }

}

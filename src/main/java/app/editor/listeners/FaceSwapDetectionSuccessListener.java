/*
 * Turns a face-detection result list into face data for the face-swap screen. For each face it
 * fills the shared FaceData with the bounding box, head rotation angles and an outline path. It
 * then loads the image from faceData.uri, crops it to the face and shows it in one of the
 * activity's two image slots. The activity's buttons are refreshed after each face, and the
 * progress indicator is dismissed once the list is done. allDataSet becomes true only when loading
 * and cropping succeed, and a face without a FACE contour skips the load entirely.
 */
package app.editor.listeners;

import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.Log;
import android.view.View;

import com.renlazo.photocutpaste.R;
import com.renlazo.photocutpaste.activities.FaceSwapActivity;

import app.cutout.BitmapLoader;
import app.cutout.FaceData;
import app.cutout.GradientDialogs;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.List;

import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceContour;

/**
 * Handles the detected face list. Every face writes into the same FaceData, so with several faces
 * the last one processed is what remains in faceData.
 */
public final class FaceSwapDetectionSuccessListener implements OnSuccessListener<Object> {
    public final FaceSwapActivity activity;
    public final FaceData faceData;
    /**
     * True fills the "from" slot (imageViewFaceFromPhoto, hiding addImageLayoutFrom); false fills
     * the "to" slot.
     */
    public final boolean showPrimary;

    public FaceSwapDetectionSuccessListener(FaceSwapActivity activity, FaceData faceData, boolean showPrimary) {
        this.activity = activity;
        this.faceData = faceData;
        this.showPrimary = showPrimary;
    }

    @Override
    public final void onSuccess(Object result) {
        // The task result is treated as a list of ML Kit Face objects.
        List list = (List) result;
        Log.d("PHOTO_CUT", "onSuccess: " + list.size());
        // An empty list only dismisses the progress and shows face_load_error; faceData is left
        // unchanged.
        if (list.size() > 0) {
            for (Face face : (List<Face>) list) {
                faceData.bounds = face.getBoundingBox();
                // Y is the head's yaw and Z its roll, in degrees, as ML Kit reports them.
                faceData.rotationY = face.getHeadEulerAngleY();
                faceData.rotationZ = face.getHeadEulerAngleZ();

                // The FACE contour outlines the face
                FaceContour contour = face.getContour(FaceContour.FACE);
                if (contour != null) {
                    List<PointF> points = contour.getPoints();
                    Path path = new Path();
                    // The path starts at the first point and then draws a line to every point,
                    // including the first again, so the first segment has zero length; the path is
                    // never explicitly closed.
                    float x = points.get(0).x;
                    float y = points.get(0).y;
                    path.moveTo(x, y);
                    for (PointF point : points) {
                        path.lineTo(point.x, point.y);
                    }
                    faceData.contour = path;
                    // Contour and bounds are stored before cropping because cropBitmapToFace
                    // receives the whole faceData.
                    try {
                        Bitmap bitmap = BitmapLoader.getBitmapFromUri(activity, faceData.uri);
                        faceData.faceBitmap = FaceSwapActivity.cropBitmapToFace(activity, bitmap, faceData);
                        // showPrimary picks which of the two slots shows the image.
                        if (showPrimary) {
                            activity.binding.imageViewFaceFromPhoto.setVisibility(View.VISIBLE);
                            activity.binding.addImageLayoutFrom.setVisibility(View.GONE);
                            activity.binding.imageViewFaceFromPhoto.setImageURI(faceData.uri);
                            activity.binding.imageViewFaceFromPhoto.postInvalidate();
                        } else {
                            activity.binding.imageViewFaceToPhoto.setVisibility(View.VISIBLE);
                            activity.binding.addImageLayoutTo.setVisibility(View.GONE);
                            activity.binding.imageViewFaceToPhoto.setImageURI(faceData.uri);
                            activity.binding.imageViewFaceToPhoto.postInvalidate();
                        }
                        Log.d(activity.logTag, "onSuccess: updating the imageview uri");
                        faceData.allDataSet = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(activity.logTag, "exception while getting bitmap : " + e);
                    }
                }
                // This runs once per face, including faces that had no contour.
                activity.updateButtons();
            }
            activity.dismissProgress();
        } else {
            activity.dismissProgress();
            GradientDialogs.showToast(activity, R.string.face_load_error);
        }
    }
}

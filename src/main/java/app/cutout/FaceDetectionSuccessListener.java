/*
 * Handles a successful face detection for one photo: it loads the photo as a bitmap, builds a
 * FaceData for each detected face, cuts each face out and hands the list to the auto face cut
 * screen. When a face outline exists, the outline is rotated by the head's Z angle and shifted to
 * the origin. It then serves as a blurred mask through which the photo is drawn; without an
 * outline, the bounding box is cropped straight. The screen is reached by casting the listener to
 * FaceDetectionCallback and using its activity fields directly. An empty result posts a load error
 * instead.
 */
package app.cutout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.renlazo.photocutpaste.R;
import com.renlazo.photocutpaste.activities.AutoFaceCutActivity;
import com.renlazo.photocutpaste.activities.AutoFaceCutActivity.FaceDetectionCallback;
import com.renlazo.photocutpaste.activities.DismissDialogTask;
import com.renlazo.photocutpaste.activities.FaceLoadErrorTask;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.tasks.OnSuccessListener;

import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceContour;

/**
 * Turns the detected faces into FaceData with cut-out face bitmaps and shows them on the auto face
 * cut screen.
 */
public final class FaceDetectionSuccessListener implements OnSuccessListener<Object> {
    public final Context context;
    public final Uri uri;
    public final boolean cropEnabled;
    public final FaceDetectionListener listener;

    public FaceDetectionSuccessListener(AutoFaceCutActivity activity,
                                        Uri uri,
                                        FaceDetectionListener listener) {
        this.context = activity;
        this.uri = uri;
        // Cropping is fixed on here, so every face goes through the cut-out branch below.
        this.cropEnabled = true;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object result) {
        // The result must be a List of Face, or this cast throws.
        List<Face> faces = (List<Face>) result;

        Log.d("FadeMove", "onSuccess: " + faces.size());
        if (faces.size() > 0) {
            List<FaceData> faceList = new ArrayList<>();
            // Stays null if loading throws; faces are then still listed with box, angles and
            // outline, but with no faceBitmap.
            Bitmap bitmap = null;
            try {
                bitmap = BitmapLoader.getBitmapFromUri(context, uri);
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (Face face : faces) {
                FaceData faceData = new FaceData();
                faceData.uri = uri;
                faceData.bounds = face.getBoundingBox();
                faceData.rotationY = face.getHeadEulerAngleY();
                faceData.rotationZ = face.getHeadEulerAngleZ();

                if (cropEnabled) {
                    // The FACE contour is the outline used for the cut. If it is null, the
                    // rectangle fallback below is used instead.
                    FaceContour faceContour = face.getContour(FaceContour.FACE);
                    if (faceContour != null) {
                        List<PointF> coordinates = faceContour.getPoints();
                        Path contour = new Path();
                        // The path starts at the first outline point, so the point list must hold
                        // at least one entry; every point, the first included, is then joined by
                        // straight lines.
                        contour.moveTo(coordinates.get(0).x, coordinates.get(0).y);

                        for (PointF point : coordinates) {
                            contour.lineTo(point.x, point.y);
                        }

                        faceData.contour = contour;
                        if (bitmap != null) {
                            Path outlinePath = new Path(faceData.contour);
                            RectF fullRect = new RectF();
                            // Bounds of the unrotated outline; their centre is the pivot for both
                            // rotations below.
                            outlinePath.computeBounds(fullRect, true);

                            Log.d("FadeMove", "getBitmapCropFrom: " + fullRect.left + "-" + fullRect.top + "  " +
                                    fullRect.width() + "-" + fullRect.height());

                            Matrix matrix = new Matrix();
                            // Rotating a copy of the outline gives the box the turned face
                            // occupies. Example: a 100 by 100 outline turned 45 degrees spans
                            // about 141 by 141.
                            matrix.setRotate(faceData.rotationZ, fullRect.centerX(), fullRect.centerY());
                            outlinePath.transform(matrix);

                            RectF rotatedRect = new RectF();
                            outlinePath.computeBounds(rotatedRect, true);

                            matrix.reset();
                            // The same rotation, now followed by a shift of minus the rotated
                            // box's top-left corner, maps both outline and photo so the turned
                            // face starts at 0,0 in the new bitmap.
                            matrix.preRotate(faceData.rotationZ, fullRect.centerX(), fullRect.centerY());
                            matrix.postTranslate(-rotatedRect.left, -rotatedRect.top);

                            rotatedRect.setEmpty();
                            // outlinePath has not changed since the last measurement, so this
                            // yields the same rotated box; its width and height, cut to whole
                            // pixels, size the output bitmap.
                            outlinePath.computeBounds(rotatedRect, true);

                            Log.d("FadeMove", "getBitmapCropFrom: " + rotatedRect.left + "-" + rotatedRect.top + "  " +
                                    rotatedRect.width() + "-" + rotatedRect.height());

                            Paint cutPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                            cutPaint.setColor(Color.BLACK);
                            cutPaint.setAntiAlias(true);
                            cutPaint.setDither(true);

                            Bitmap imageBitmap = Bitmap.createBitmap((int) rotatedRect.width(), (int) rotatedRect.height(),
                                    Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(imageBitmap);
                            canvas.drawColor(Color.TRANSPARENT);

                            Path maskPath = new Path(faceData.contour);
                            maskPath.transform(matrix);

                            // The outline is filled in black with a 10 pixel blur, which leaves a
                            // soft-edged alpha mask on the transparent bitmap.
                            cutPaint.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.NORMAL));
                            canvas.drawPath(maskPath, cutPaint);

                            cutPaint.setMaskFilter(null);
                            // SRC_IN keeps the photo's pixels only where the mask has alpha,
                            // scaled by that alpha, so everything outside the outline stays
                            // transparent and the edge fades.
                            cutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                            canvas.drawBitmap(bitmap, matrix, cutPaint);
                            faceData.faceBitmap = imageBitmap;
                        }
                    } else if (bitmap != null) {
                        // Without an outline the bounding box is cut straight out, clipped to the
                        // image where it reaches past an edge.
                        try {
                            // The box is clipped to the image. A box entirely outside the image is
                            // left unchanged, and createBitmap can then throw; the catch below
                            // absorbs this and leaves faceBitmap null.
                            Rect box = new Rect(face.getBoundingBox());
                            box.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                            faceData.faceBitmap = Bitmap.createBitmap(bitmap, box.left, box.top,
                                    box.width(), box.height());
                        } catch (Exception ignore) {
                        }
                    }
                }
                faceData.allDataSet = true;
                faceList.add(faceData);
            }
            FaceDetectionCallback callback = ((FaceDetectionCallback) this.listener);

            if (callback.activity.dialog != null && callback.activity.dialog.isShowing()) {
                // The progress dialog is dismissed half a second later by a task posted on the
                // face options layout.
                callback.activity.binding.layoutFaceOptions.postDelayed(new DismissDialogTask(callback), 500);
            }

            if (faceList.size() > 0) {
                callback.activity.images = faceList;
                callback.activity.binding.layoutFaceOptions.setVisibility(View.VISIBLE);
                // The first face is selected and shown; the next and previous buttons appear only
                // when more than one face was found.
                callback.activity.selectedIndex = 0;
                callback.activity.binding.imageViewForFace.setImageBitmap(callback.activity.images.get(callback.activity.selectedIndex).faceBitmap);
                // The count is appended directly to the found_faces text; for example, three faces
                // give that text followed by 3.
                callback.activity.binding.textViewFacesInfo.setText(callback.activity.getString(R.string.found_faces) + faceList.size());
                callback.activity.binding.btnNextFace.setVisibility(faceList.size() > 1 ? View.VISIBLE : View.GONE);
                callback.activity.binding.btnPreviousFace.setVisibility(faceList.size() > 1 ? View.VISIBLE : View.GONE);
            } else {
                Log.d("PHOTO_CUT", "facesFound: But no face data available");
                callback.activity.binding.layoutFaceOptions.setVisibility(View.GONE);
                Toast.makeText(callback.activity, callback.activity.getString(R.string.face_load_error), Toast.LENGTH_SHORT).show();
            }
        } else {
            FaceDetectionCallback callback = (FaceDetectionCallback) this.listener;
            // With no faces, the load-error task is run on the activity's UI thread.
            callback.activity.runOnUiThread(new FaceLoadErrorTask(callback));
        }
    }
}

/*
 * Lets the user trace a freehand outline over an image with a finger, then cuts out the traced
 * region. setBitmap loads the image and a fit scale. Touch events grow cropPath in view
 * coordinates and update a round magnifier. redrawOverlay repaints the image plus the stroke into
 * an offscreen overlay that onDraw copies to the screen. When a gesture ends with a closed path,
 * redrawOverlay maps the path into bitmap pixels and builds the cut through buildBlurredMask. It
 * then publishes the cut in AppUtils.sharedBitmap and shows a dialog whose CroppedImagePreviewView
 * receives the scaled cut and path.
 */
package com.renlazo.photocutpaste.views;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renlazo.photocutpaste.R;
import com.renlazo.photocutpaste.activities.ManualCutActivity;

import androidx.viewbinding.ViewBindings;

import app.binding.AfterCropDialogBinding;
import app.cutout.AppUtils;
import app.cutout.BitmapLoader;
import app.editor.listeners.BlurSeekBarListener;
import app.editor.listeners.ManualCutEditClickListener;
import app.editor.listeners.ManualCutCropCallback;
import app.editor.listeners.ManualCutDismissClickListener;
import app.editor.listeners.ManualCutSaveClickListener;

public class CropImageView extends View {


    /**
     * Fit scale from bitmap pixels to view pixels, set by setBitmap; every mapping between view
     * and bitmap in this class multiplies or divides by it.
     */
    public float scaleFactor = 1f;

    public boolean touching;
    public boolean touchStarted;
    public PointF startPoint;
    /**
     * Set once the finger has moved farther than the threshold from startPoint; only then can
     * returning near the start close the path.
     */
    public boolean pastThreshold;
    /**
     * Fraction of the view height used as the leave and close distance; at a height of 1000 it is
     * 20 pixels.
     */
    public float thresholdRatio = 0.02f;
    /**
     * Set on finger up after the path has closed; from then on redrawOverlay produces the cut and
     * no longer draws the stroke.
     */
    public boolean cropDone;

    public Paint strokePaint;
    public Path cropPath;

    /**
     * Created lazily in redrawOverlay once the view has a nonzero size; while it is null nothing
     * has been drawn offscreen.
     */
    public Canvas overlayCanvas;
    public Bitmap overlayBitmap;
    public Bitmap sourceBitmap;
    /**
     * Round copy of the area around the finger, rebuilt on touch events and drawn into
     * previewRect.
     */
    public Bitmap magnifiedBitmap;

    public Matrix displayMatrix;
    /**
     * Area of overlayBitmap copied for the magnifier, about 40% of the view's width and height
     * around the touch point.
     */
    public Rect magnifyRect;
    public RectF previewRect;
    public Point touchPoint;

    // To check if are we in post cropping state
    public boolean showingResult;

    public boolean pathClosed;

    // Flag to draw magnified region on Left or Right
    public boolean magnifyOnLeft = true;

    // Create Paints
    public final void initPaints() {

        // Besides building the stroke paint, this resets the path, the matrices, the rects and all
        // gesture flags to their start values, so calling it again begins a new trace over the
        // same image.
        strokePaint = new Paint();
        strokePaint.setDither(true);
        strokePaint.setAntiAlias(true);
        // Semi-transparent red stroke, 8 dp wide, for the trace line.
        strokePaint.setColor(Color.argb(102, 220, 55, 32));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(AppUtils.dpToPxByDensityDpi(8f, getContext()));

        scaleFactor = 1f;

        thresholdRatio = 0.02f;

        cropPath = new Path();

        cropDone = false;

        displayMatrix = new Matrix();

        magnifyRect = new Rect();
        previewRect = new RectF();

        touchStarted = false;
        pastThreshold = false;
        pathClosed = false;

        touching = false;
        showingResult = false;
        magnifyOnLeft = true;
    }


    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaints();
    }


    /**
     * Straight-line distance between two points; the abs calls do not change the result because
     * the differences are squared.
     */
    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt(Math.pow(Math.abs(x2 - x1), 2) + Math.pow(Math.abs(y2 - y1), 2));
    }

    public float getScaleFactorForBitmap() {
        return scaleFactor;
    }

    /**
     * A file path takes priority over the Uri, and with neither nothing changes. The file is
     * decoded against the screen size, while a failing Uri load is only logged and leaves
     * sourceBitmap as it was.
     */
    public final void setBitmap(Uri sourceUri, String path){

        if (path != null){
            sourceBitmap = BitmapLoader.getBitmapFromFile(AppUtils.getScreenWidth(), Resources.getSystem().getDisplayMetrics().heightPixels,this.getContext(),path);
            Log.d("PHOTO_CUT","setBitmap: " + sourceBitmap);
        }else if (sourceUri != null){
            try {
                sourceBitmap = BitmapLoader.getBitmapFromUri(this.getContext(),sourceUri);
            }catch (Exception e){
                Log.e("PHOTO_CUT","setBitmap: Error while fetching image from Uri   "+e);
            }
        }else{
            return;
        }

        if (sourceBitmap == null)
            return;

        // Fit-inside scale, which needs the view already laid out (a zero size gives zero); a
        // 2160x2160 image in a 1080x1920 view gives min(0.5, 0.889) = 0.5.
        scaleFactor = Math.min((float) getWidth()/sourceBitmap.getWidth(),(float) getHeight() / sourceBitmap.getHeight());

        Log.d("PHOTO_CUT","setBitmap: Bitmap Size : "+sourceBitmap.getWidth() +" - "+sourceBitmap.getHeight());

        redrawOverlay();
        this.invalidate();
    }


    /**
     * Returns a copy of the trace mapped from view coordinates to sourceBitmap pixels, leaving
     * cropPath itself untouched.
     */
    public Path getPathLines(){

        Path returnPath = new Path(cropPath);

        RectF pathRect = new RectF();

        returnPath.computeBounds(pathRect,true);

        Log.d("PHOTO_CUT","getPathLines: "+pathRect.toShortString());

        Matrix matrix = new Matrix();
        // Undo the centering offset, then the fit scale. With a 1080x1920 view and a 2160x2160
        // image at 0.5, the image sits 420 px down, so a touch at (540, 960) becomes (540, 540)
        // and then (1080, 1080), the image center.
        matrix.preTranslate(-(getWidth() / 2f - sourceBitmap.getWidth() * scaleFactor / 2f),
                -(getHeight() / 2f - sourceBitmap.getHeight() * scaleFactor / 2f));
        matrix.postScale(1f / scaleFactor, 1f / scaleFactor);

        matrix.postRotate(0, getWidth() / 2f, getHeight() / 2f);
        returnPath.transform(matrix);
        return returnPath;
    }



    public interface ImageCropListener {
    }

    /**
     * redrawOverlay casts this to ManualCutCropCallback to reach the activity, so it must be one
     * by the time a crop completes.
     */
    public ImageCropListener cropListener;

    public void setImageCropListener(ImageCropListener listener){

        cropListener = listener;

    }


    /**
     * Before the crop the overlay holds the image and the trace; after it only the fitted source
     * image is shown, with the same centering as redrawOverlay.
     */
    @Override
    public final void onDraw(Canvas canvas) {


        if (!showingResult) {
            if (overlayBitmap != null)
                canvas.drawBitmap(overlayBitmap, 0, 0, null);
        }else{
            if (sourceBitmap != null){
                displayMatrix.reset();
                displayMatrix.setScale(scaleFactor, scaleFactor);
                displayMatrix.postTranslate(getWidth() / 2f - sourceBitmap.getWidth() * scaleFactor / 2f,
                        getHeight() / 2f - sourceBitmap.getHeight() * scaleFactor / 2f);

                displayMatrix.postRotate(0, getWidth() / 2f, getHeight() / 2f);
                canvas.drawBitmap(sourceBitmap, displayMatrix, null);
            }
        }

        // The magnifier is shown only while a finger is down and the crop_magnify_key preference,
        // default true, is on.
        if (touching) {

            SharedPreferences preferences = getContext().getSharedPreferences("sharedPrefKey",Context.MODE_PRIVATE);
            boolean showMagnify = preferences.getBoolean("crop_magnify_key", true);

            if (showMagnify && magnifiedBitmap != null){
                canvas.drawBitmap(magnifiedBitmap, null, previewRect, null);
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        // Down and move are handled alike: the first event starts the path at the finger, and
        // later ones extend it until it closes.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {

            touching = true;

            // Only initPaints clears touchStarted, so a later gesture on an unfinished trace
            // continues the same path, joining it to the new touch point with a straight line.
            if (!touchStarted) {
                touchStarted = true;
                startPoint = new PointF(event.getX(), event.getY());
                touchPoint = new Point((int) event.getX(), (int) event.getY());
                cropPath.moveTo(startPoint.x, startPoint.y);
            } else if (!cropDone) {
                if (!pathClosed) {
                    cropPath.lineTo(event.getX(), event.getY());
                    touchPoint.x = (int) event.getX();
                    touchPoint.y = (int) event.getY();
                }

                // Once the finger has left the start area, coming back within the threshold closes
                // the path; at a height of 1000 that means within 20 px of startPoint.
                if (pastThreshold && !pathClosed) {
                    if (distance(startPoint.x, startPoint.y, event.getX(), event.getY()) < getHeight() * thresholdRatio) {
                        cropPath.close();
                        pathClosed = true;
                    }
                } else if (!pastThreshold) {
                    if (distance(startPoint.x, startPoint.y, event.getX(), event.getY()) > getHeight() * thresholdRatio)
                        pastThreshold = true;
                }
            }


            // Don't go if the image is not prepared
            if (overlayBitmap != null) {
                Log.d("PHOTO_CUT", "moveTheMagnificationRect: ");
                // Set the rect so we stick to the limit of the bitmap
                if ((int) (touchPoint.x - getWidth() * .2f) > 0 && (int) (touchPoint.x - getWidth() * .2f) + (int) (getWidth() * .4f) < overlayBitmap.getWidth()) {
                    // The box spans 20% of the view width on each side of the finger; with a width
                    // of 1000 and touch x 500 it runs from 300 to 700, and it is moved only while
                    // it lies fully inside overlayBitmap.
                    magnifyRect.left = (int) (touchPoint.x - getWidth() * .2f);
                    magnifyRect.right = (int) (touchPoint.x + getWidth() * .2f);
                } else if (magnifyRect.width() <= 0) {

                    // Box is out of left bounds
                    if ((int) (touchPoint.x - getWidth() * .2f) < 0) {
                        // Near an edge the box is clamped only while it is still empty, that is,
                        // never placed; otherwise it keeps its last in-bounds position.
                        magnifyRect.left = 0;
                        magnifyRect.right = (int) (getWidth() * .2f * 2);
                    }

                    // Box is out of right bounds
                    if (((int) (touchPoint.x - getWidth() * .2f)) + (int) (getWidth() * .4f) > overlayBitmap.getWidth()) {
                        magnifyRect.right = overlayBitmap.getWidth();
                        magnifyRect.left = overlayBitmap.getWidth() - (int) (getWidth() * .2f * 2);
                    }
                }


                // Set the rect so we stick to the limit of the bitmap
                if ((int) (touchPoint.y - getHeight() * .2f) > 0 && (int) (touchPoint.y - getHeight() * .2f) + (int) (getHeight() * .4f) < overlayBitmap.getHeight()) {
                    // Same rule vertically, using 20% of the view height on each side of the
                    // finger.
                    magnifyRect.top = (int) (touchPoint.y - getHeight() * .2f);
                    magnifyRect.bottom = (int) (touchPoint.y + getHeight() * .2f);
                } else if (magnifyRect.height() <= 0) {

                    // Box is out of top
                    if ((int) (touchPoint.y - getHeight() * .2f) < 0) {
                        magnifyRect.top = 0;
                        magnifyRect.bottom = (int) (getHeight() * .2f * 2);
                    }

                    // Box is out of bottom
                    if (((int) (touchPoint.y - getHeight() * .2f)) + (int) (getHeight() * .4f) > overlayBitmap.getHeight()) {
                        magnifyRect.bottom = overlayBitmap.getHeight();
                        magnifyRect.top = overlayBitmap.getHeight() - (int) (getHeight() * .2f * 2);
                    }
                }


                // The bounds check and the catch keep a bad box from aborting the touch event; a
                // failed copy leaves the previous magnifier in place.
                try {
                    // Copy the magnified rect in a new bitmap
                    if (magnifyRect.left + magnifyRect.width() <= overlayBitmap.getWidth() && magnifyRect.top + magnifyRect.height() <= overlayBitmap.getHeight()) {
                        magnifiedBitmap = toRoundBitmap(Bitmap.createBitmap(overlayBitmap, magnifyRect.left, magnifyRect.top, magnifyRect.width(), magnifyRect.height()));
                        positionPreview();
                    }
                } catch (Exception e) {
                    Log.e("PHOTO_CUT", "prepareMagnificationView: " + e);
                }
            }


            // Repaint the overlay so the newly added segment of the trace appears.
            redrawOverlay();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            touching = false;
            // Lifting the finger finishes the crop only if the path closed; an open trace waits
            // for more touch input.
            if (pathClosed) {
                cropDone = true;
            }
            redrawOverlay();
        }
        this.invalidate();
        // Always consumes the event so the view keeps receiving the move and up events of the
        // gesture.
        return true;
    }

    /**
     * Repaints the offscreen overlay from scratch. Once cropDone is set, each call also builds the
     * cut bitmap and shows a new result dialog before repainting.
     */
    public final void redrawOverlay() {

        if (overlayCanvas == null) {
            // Check not to create the bitmap when the width/height less or
            // equal to 0 to avoid the exception
            if (getWidth() > 0 && getHeight() > 0){
                overlayBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                overlayCanvas = new Canvas(overlayBitmap);
            }else{
                return;
            }
        }

        // Clearing with CLEAR leaves every pixel transparent, so the white fill does not remain.
        overlayCanvas.drawColor(Color.WHITE);
        overlayCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        if (cropDone) {

            // Without an image there is nothing to cut, and the overlay stays cleared.
            if (sourceBitmap == null)
                return;

            showingResult = true;

            // A radius of 0 is raised to 1 inside buildBlurredMask, giving a nearly hard edge for
            // the first cut.
            Bitmap bitmap = buildBlurredMask(0f);
            ManualCutCropCallback callback = (ManualCutCropCallback) cropListener;

            if (bitmap != null){
                // Release the previous edit bitmap before handing over the new cut
                Bitmap previousBitmap = EditImageView.savedBitmap;
                if (previousBitmap != null) {
                    previousBitmap.recycle();
                    EditImageView.savedBitmap = null;
                }
                // The cut is handed on through this shared static field.
                AppUtils.sharedBitmap = bitmap;

                ManualCutActivity activity = callback.activity;
                Log.d("PHOTO_CUT", "showAfterCropDialog: " + bitmap.getWidth() + " - " + bitmap.getHeight());
                Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                View dialogView = activity.getLayoutInflater().inflate(R.layout.after_crop_dialog_layout, null, false);

                // Bind the dialog views, remembering the first one that is missing
                AfterCropDialogBinding binding = null;
                // missingId always holds the id being looked up, so when a lookup fails the
                // exception names the first absent view.
                int missingId = R.id.afterCropCloseButtonImageView;
                TextView closeButton = (TextView) ViewBindings.findChildViewById(dialogView, missingId);
                if (closeButton != null) {
                    missingId = R.id.afterCropDoneButtonImageView;
                    TextView doneButton = (TextView) ViewBindings.findChildViewById(dialogView, missingId);
                    if (doneButton != null) {
                        missingId = R.id.afterCropEditButtonImageView;
                        TextView editButton = (TextView) ViewBindings.findChildViewById(dialogView, missingId);
                        if (editButton != null) {
                            missingId = R.id.afterCropMainImageViewContainerLayout;
                            LinearLayout imageContainer = (LinearLayout) ViewBindings.findChildViewById(dialogView, missingId);
                            if (imageContainer != null) {
                                missingId = R.id.croppedImagePreview;
                                CroppedImagePreviewView previewView = (CroppedImagePreviewView) ViewBindings.findChildViewById(dialogView, missingId);
                                if (previewView != null) {
                                    missingId = R.id.seekbar_edge_softness;
                                    SeekBar softnessBar = (SeekBar) ViewBindings.findChildViewById(dialogView, missingId);
                                    if (softnessBar != null) {
                                        binding = new AfterCropDialogBinding((RelativeLayout) dialogView, closeButton, doneButton,
                                                editButton, imageContainer, previewView, softnessBar);
                                    }
                                }
                            }
                        }
                    }
                }
                if (binding == null) {
                    String resourceName = dialogView.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }

                // Back presses and outside taps do not close the dialog; only its own views can.
                dialog.setCancelable(false);
                dialog.setContentView(binding.root);
                // The preview container takes 40% of the screen height.
                binding.imageContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) (Resources.getSystem().getDisplayMetrics().heightPixels * 0.4f)));

                // Fit the cut area into the preview
                CroppedImagePreviewView preview = binding.croppedImagePreview;
                // Path in source-bitmap pixels, the same space in which buildBlurredMask cut the
                // bitmap.
                Path pathLines = activity.binding.cropImageView.getPathLines();
                float previewSize = AppUtils.dpToPxByDensityDpi(260f, preview.getContext());
                RectF boundingBox = new RectF();
                pathLines.computeBounds(boundingBox, false);

                // An empty or flat trace falls back to the whole cut bitmap, so the scale below
                // stays finite.
                if (boundingBox.width() <= 0 || boundingBox.height() <= 0)
                    boundingBox = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());

                preview.previewMatrix = new Matrix();
                // Fit the path bounds into a 260 dp square. A 520x260 px box with 780 px available
                // gives min(1.5, 3) = 1.5, so the preview bitmap becomes 780x390.
                preview.scaleFactor = Math.min(previewSize / boundingBox.width(), previewSize / boundingBox.height());

                Log.d("FadeMove", "setCroppedImage: Left-Top " + boundingBox.toString());
                Log.d("FadeMove", "setCroppedImage: Scale factor : " + preview.scaleFactor);

                if (preview.scaleFactor <= 0)
                    preview.scaleFactor = 1f;

                // The path is moved to the origin and scaled. The cut bitmap already starts at the
                // path's top-left, offset by half the blur radius, so for the bitmap only the
                // scale is kept.
                preview.previewMatrix.preTranslate(-boundingBox.left, -boundingBox.top);
                preview.previewMatrix.postScale(preview.scaleFactor, preview.scaleFactor);

                preview.maskPath = pathLines;
                pathLines.transform(preview.previewMatrix);

                preview.previewMatrix.reset();
                preview.previewMatrix.preScale(preview.scaleFactor, preview.scaleFactor);

                // Preview buffer sized to the scaled bounds; the dialog's preview view draws it
                // and later blurs from it.
                preview.sourceBitmap = Bitmap.createBitmap((int) (boundingBox.width() * preview.scaleFactor),
                        (int) (boundingBox.height() * preview.scaleFactor), Bitmap.Config.ARGB_8888);

                Canvas previewCanvas = new Canvas(preview.sourceBitmap);
                previewCanvas.drawColor(Color.TRANSPARENT);
                previewCanvas.drawBitmap(bitmap, preview.previewMatrix, null);

                binding.doneButton.setOnClickListener(new ManualCutSaveClickListener(dialog, activity, binding));
                binding.closeButton.setOnClickListener(new ManualCutDismissClickListener(activity, dialog));
                binding.editButton.setOnClickListener(new ManualCutEditClickListener(dialog, activity, binding));
                binding.edgeSoftnessSeekBar.setOnSeekBarChangeListener(new BlurSeekBarListener(binding));
                dialog.show();
            }

        }

        // Draw the image fitted and centered; getPathLines and buildBlurredMask invert this same
        // mapping.
        if (sourceBitmap != null) {
            displayMatrix.reset();
            displayMatrix.setScale(scaleFactor, scaleFactor);
            displayMatrix.postTranslate(getWidth() / 2f - sourceBitmap.getWidth() * scaleFactor / 2f,
                    getHeight() / 2f - sourceBitmap.getHeight() * scaleFactor / 2f);

            displayMatrix.postRotate(0, getWidth() / 2f, getHeight() / 2f);
            overlayCanvas.drawBitmap(sourceBitmap, displayMatrix, null);
        }


        // The red trace is shown only until the crop is done.
        if (!cropDone) {
            overlayCanvas.drawPath(cropPath, strokePaint);
        }
    }

    /**
     * Returns a new bitmap of the same size with the input clipped to a centered circle and ringed
     * in white; the radius comes from the width alone.
     */
    public final Bitmap toRoundBitmap(Bitmap bitmap) {

        Log.d("PHOTO_CUT", "getRoundClip: Creating the round bitmap for Preview..");
        Bitmap roundBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundBitmap);

        // Paints
        Paint clipPaint = new Paint();
        Rect srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

        Paint whiteBorderPaint = new Paint();
        whiteBorderPaint.setStyle(Paint.Style.STROKE);
        whiteBorderPaint.setStrokeWidth(AppUtils.dpToPxByDensityDpi(3f, this.getContext()));
        whiteBorderPaint.setAntiAlias(true);
        whiteBorderPaint.setDither(true);
        whiteBorderPaint.setColor(Color.WHITE);

        // The border stroke width is subtracted so the ring fits; a 432 px wide input with a 9 px
        // stroke gives a radius of 207.
        float radius = bitmap.getWidth() / 2f - whiteBorderPaint.getStrokeWidth();

        // Prepare the paint
        clipPaint.setAntiAlias(true);
        clipPaint.setDither(true);

        canvas.drawARGB(0, 0, 0, 0);
        // Prepare the clip
        canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, radius, clipPaint);

        // SRC_IN keeps the source only where the opaque circle was drawn, leaving the corners
        // transparent.
        clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, null, srcRect, clipPaint);
        canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, radius, whiteBorderPaint);

        return roundBitmap;
    }

    /**
     * Moves the magnifier to the other side when the finger enters it, then sizes previewRect to
     * 1.2 times the magnified bitmap.
     */
    public final void positionPreview() {

        if (magnifyOnLeft && previewRect.contains(touchPoint.x, touchPoint.y) ) {
            magnifyOnLeft = false;
        } else if (previewRect.contains(touchPoint.x, touchPoint.y)) {
            magnifyOnLeft = true;
        }

        // On the right the box ends at the view's right edge; a 432 px magnifier takes 518.4 px,
        // so in a 1080 px view it starts at 561.6.
        previewRect.left = magnifyOnLeft ? 0 : (getWidth() - magnifiedBitmap.getWidth() * 1.2f);
        previewRect.right = previewRect.left + magnifiedBitmap.getWidth() * 1.2f;

        // top is not changed here, so the box keeps its current top, which is zero after
        // initPaints.
        previewRect.bottom = previewRect.top + magnifiedBitmap.getHeight() * 1.2f;
    }


    // Preform the blur on the cropped bitmap and return it
    public final Bitmap buildBlurredMask(float blurRadius){

        // Cuts the traced region out of sourceBitmap at full resolution, with edges softened by
        // blurRadius. It returns the result in a bitmap just large enough for the path's bounds
        // and needs sourceBitmap set. Radii at or below zero become 1 so the blur filter always
        // gets a positive size.
        if (blurRadius <= 0) {
            blurRadius = 1f;
        }

        Path pathCopy = new Path(cropPath);
        Bitmap returnBitmap;

        RectF pathRect = new RectF();

        Matrix matrix = new Matrix();
        // Same view-to-bitmap mapping as getPathLines.
        matrix.preTranslate(-(getWidth() / 2f - sourceBitmap.getWidth() * scaleFactor / 2f),
                -(getHeight() / 2f - sourceBitmap.getHeight() * scaleFactor / 2f));
        matrix.postScale(1f / scaleFactor, 1f / scaleFactor);

        matrix.postRotate(0, getWidth() / 2f, getHeight() / 2f);
        pathCopy.transform(matrix);
        pathCopy.computeBounds(pathRect,true);

        Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(Color.BLACK);
        maskPaint.setAntiAlias(true);
        maskPaint.setDither(true);

        // Need to wor arround the blur mask jagged edges by adding some additional space for the final result
        // We 1f instead of Zero so even when the Radius is Zero it will still draw with acceptable
        returnBitmap = Bitmap.createBitmap((int)(pathRect.width() + blurRadius),(int) (pathRect.height() + blurRadius), Bitmap.Config.ARGB_8888);
        Canvas maskCanvas = new Canvas(returnBitmap);
        maskCanvas.drawColor(Color.TRANSPARENT);

        matrix.reset();
        // matrix is reused to place both the mask path and sourceBitmap, so the image and the mask
        // share the same offset.
        matrix.setTranslate(-(pathRect.left - blurRadius/2),-(pathRect.top - blurRadius/2));
        // With bounds left 100, top 200 and radius 1 the shift is (-99.5, -199.5), leaving half
        // the radius as margin at the top and left.
        pathCopy.transform(matrix);

        maskPaint.setMaskFilter(new BlurMaskFilter(blurRadius/2, BlurMaskFilter.Blur.NORMAL));
        maskCanvas.drawPath(pathCopy,maskPaint);

        maskPaint.setMaskFilter(null);
        // The blurred black path serves as the alpha mask; with SRC_IN the image drawn next keeps
        // only the mask's coverage and fades where the blur fades.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        maskCanvas.drawBitmap(sourceBitmap,matrix,maskPaint);

        return returnBitmap;
    }
}

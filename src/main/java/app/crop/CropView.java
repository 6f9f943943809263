/*
 * Shows a bitmap fitted inside the view, optionally mirrored and rotated, under a movable crop box
 * whose aspect comes from the selected CanvasPresets preset. onMeasure calls updateMatrix, which
 * places the image (directly for 90 and 270 degrees, through fitBitmapToView otherwise) and
 * records its on-screen box in imageLeft, imageTop, scaledWidth and scaledHeight. It then resets
 * the crop box through updateCropRect. onTouch moves or resizes the crop edges inside that box,
 * onDraw paints from the same fields, and getCroppedBitmap maps the edges back to bitmap pixels.
 */
package app.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.renlazo.photocutpaste.R;

import app.cutout.AppUtils;
import app.preset.CanvasPresets;
import app.preset.CroppedImageInfo;
import app.preset.PosterSpec;

public final class CropView extends View implements View.OnTouchListener {
    /**
     * Set on ACTION_DOWN when the touch lands in a corner zone and cleared on ACTION_UP; onTouch
     * resizes from the first set flag only, in the order left-top, right-bottom, right-top,
     * left-bottom.
     */
    public boolean canResizeLeftBottom;
    public boolean canResizeLeftTop;
    public boolean canResizeRightBottom;
    public boolean canResizeRightTop;
    public Bitmap cropCircleBitmap;
    /**
     * Rebuilt from the four crop fields by updateCropRect and after every move; onDraw outlines
     * it, so it has to exist before the first draw.
     */
    public RectF cropRect;

    public Bitmap bitmap;
    public Paint paint = new Paint();
    public Matrix matrix = new Matrix();
    public float imageHeight, imageWidth;
    /**
     * On-screen size of the image after fitting and rotation, with imageLeft and imageTop its
     * top-left corner in view pixels; drags and resizes keep the crop edges inside this box.
     */
    public float scaledHeight, scaledWidth;
    public float imageLeft, imageTop;
    /**
     * Crop edges in view pixels; onTouch changes these and onDraw draws grid, dimming and handles
     * from them.
     */
    public float cropLeft, cropTop, cropRight, cropBottom;
    /**
     * Reference point for touch deltas; it advances with every ACTION_MOVE.
     */
    public float touchDownX, touchDownY;
    public boolean isDragging;
    public boolean flipVertical = false;
    public boolean flipHorizontal = false;
    /**
     * Degrees turned around the view centre; only exact values of 90 and 270, either sign, swap
     * width and height. Changes here or to the flip flags reach the screen only after updateMatrix
     * runs.
     */
    public float rotation;
    public float touchTolerance;
    /**
     * Smallest width and height in view pixels that corner resizes allow; updateCropRect and
     * fitBitmapToView may lower it for good.
     */
    public float minCropSize;
    /**
     * Set by fitBitmapToView to the width-based scale only; updateMatrix works with a local of the
     * same name.
     */
    public float scale;

    public CroppedImageInfo croppedImageInfo = new CroppedImageInfo();;
    public CropView(Context context, Bitmap newBitmap) {
        super(context);
        this.bitmap = newBitmap;

        paint.setColor(0x00FFFFFF);
        paint.setStyle(Paint.Style.STROKE);

        imageHeight = (float)bitmap.getHeight();
        imageWidth = (float)bitmap.getWidth();

        // Starts at 100dp but never above a third of the bitmap's shorter side, so a 300×600
        // bitmap caps it at 100.
        minCropSize = AppUtils.dpToPxByDensityDpi(100, context);
        if (minCropSize > Math.min(imageHeight, imageWidth) / 3) {
            minCropSize = Math.min(imageHeight, imageWidth) / 3;
        }

        // Corner zones reach this far on each side of a corner, and the drag zone starts this far
        // inside the edges.
        touchTolerance = AppUtils.dpToPxByDensityDpi(30, context);

        // Initialize the crop circle bitmap
        cropCircleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.crop_circle);
    }

    /**
     * Places the crop box near the centre with width minCropSize / heightRatio and height
     * minCropSize / widthRatio, so width:height is widthRatio:heightRatio. Left and top are taken
     * before the clamps below.
     */
    public void updateCropRect() {
        cropLeft = getMeasuredWidth() / 2 - minCropSize / 2;
        cropTop = getMeasuredHeight() / 2 - minCropSize / 2;


        PosterSpec selectedPreset = CanvasPresets.getSelectedPreset();

        // Caps the width at half the view: with view width 1000, heightRatio 0.5 and minCropSize
        // 300 the width would be 600, so minCropSize drops to 250 and the width becomes 500. The
        // next check caps the height the same way.
        if (minCropSize / selectedPreset.heightRatio > getMeasuredWidth() / 2) {
            minCropSize = selectedPreset.heightRatio * (getMeasuredWidth() / 2);
        }
        if (minCropSize / selectedPreset.widthRatio > getMeasuredHeight() / 2) {
            minCropSize = selectedPreset.widthRatio * (getMeasuredHeight() / 2);
        }

        cropRight = cropLeft + minCropSize / selectedPreset.heightRatio;
        cropBottom = cropTop + minCropSize / selectedPreset.widthRatio;

        cropRect = new RectF(cropLeft, cropTop, cropRight, cropBottom);
    }

    /**
     * Rebuilds matrix from rotation and the flip flags, then resets the crop box and redraws; it
     * reads the measured size, so it needs setMeasuredDimension to have run.
     */
    public void updateMatrix() {
        matrix.reset();

        float translateX;
        float translateY;

        // Scale for the quarter-turn case: once turned, the bitmap's height has to fit the view
        // width and its width the view height.
        float scale = Math.min((float)getMeasuredWidth() / (float)bitmap.getHeight(), (float)getMeasuredHeight() / (float)bitmap.getWidth());

        if (Math.abs(rotation) == 90 || Math.abs(rotation) == 270) {
            // After a quarter turn the on-screen width is the scaled bitmap height, and the
            // on-screen height the scaled width.
            scaledHeight = scale * (float)bitmap.getWidth();
            scaledWidth = scale * (float)bitmap.getHeight();

            imageLeft = (getMeasuredWidth() - scaledWidth) / 2;
            imageTop = (getMeasuredHeight() - scaledHeight) / 2;

            // Calculate the vertical and horizontal translation
            // needed to center the image
            translateX = (getMeasuredWidth() - scaledHeight) / 2;
            translateY = (getMeasuredHeight() - scaledWidth) / 2;

            // Apply the flipping transformations
            if (flipHorizontal) {
                // If we need to flip horizontally and vertically
                if (flipVertical) {
                    // preTranslate followed by postScale about the pivot maps bitmap x to -scale·x
                    // + pivotX, so bitmap x 0 lands on translateX + scaledHeight and the far edge
                    // on translateX: the image is mirrored inside the same box.
                    matrix.preTranslate(translateX + scaledHeight, translateY + scaledWidth);
                    matrix.postScale(-scale, -scale,translateX + scaledHeight, translateY + scaledWidth);
                } else {
                    // If we need to flip only horizontally
                    matrix.preTranslate(translateX + scaledHeight, translateY);
                    matrix.postScale(-scale, scale,translateX + scaledHeight, translateY);
                }
            } else if (flipVertical) {
                // If we need to flip only vertically
                matrix.preTranslate(translateX, translateY + scaledWidth);
                matrix.postScale(scale, -scale, translateX, translateY + scaledWidth);
            } else {
                // If we don't need to flip, just scale and translate the image
                matrix.preTranslate(translateX, translateY);
                // With the pivot equal to the translation this reduces to x·scale + translateX.
                matrix.postScale(scale, scale, translateX, translateY);
            }

        } else {
            // Fit the bitmap to the view
            fitBitmapToView();
            imageLeft = getMeasuredWidth() / 2 - scaledWidth / 2;
            imageTop = getMeasuredHeight() / 2 - scaledHeight / 2;

        }

        // The image was centred and the pivot is the view centre, so it stays centred; after a
        // quarter turn its footprint is scaledWidth by scaledHeight at imageLeft, imageTop.
        matrix.postRotate(rotation, getMeasuredWidth() / 2, getMeasuredHeight() / 2);

        // Every matrix rebuild puts the crop box back at its starting size and place.
        updateCropRect();

        invalidate();
    }

    /**
     * Fits the unrotated bitmap inside the view and builds matrix with any flips. A 2000×1000
     * image in a 1080×1920 view gives scales 0.54 and 1.92, so fitScale 0.54 yields a 1080×540
     * image at left 0, top 690.
     */
    public void fitBitmapToView() {
        // Calculate the scale to fit the image within the view
        scale = getMeasuredWidth() / imageWidth;
        float scaleHeight = getMeasuredHeight() / imageHeight;
        // Choose the smaller scale to ensure the whole image fits within the view
        float fitScale = Math.min(scale, scaleHeight);
        scaledHeight = fitScale * imageHeight;
        scaledWidth = fitScale * imageWidth;

        // Calculate the scaled image's position

        imageLeft = (getMeasuredWidth() - scaledWidth) / 2;
        imageTop = (getMeasuredHeight() - scaledHeight) / 2;

        // Reset the matrix
        matrix.reset();


        if (flipHorizontal) {
            if (flipVertical) {
                matrix.preTranslate(imageLeft + scaledWidth, imageTop + scaledHeight);
                matrix.postScale(-fitScale, -fitScale, imageLeft + scaledWidth, imageTop + scaledHeight);
            } else {
                matrix.preTranslate(imageLeft + scaledWidth, imageTop);
                matrix.postScale(-fitScale, fitScale, imageLeft + scaledWidth, imageTop);
            }
        } else if (flipVertical) {
            matrix.preTranslate(imageLeft, imageTop + scaledHeight);
            matrix.postScale(fitScale, -fitScale, imageLeft, imageTop + scaledHeight);
        } else {
            matrix.preTranslate(imageLeft, imageTop);
            matrix.postScale(fitScale, fitScale, imageLeft, imageTop);
        }

        // scaledHeight passes through dpToPxByDensityDpi before the comparison; when minCropSize
        // is at least that value, it drops to 20dp.
        if (minCropSize >= AppUtils.dpToPxByDensityDpi(scaledHeight, getContext())) {
            minCropSize = AppUtils.dpToPxByDensityDpi(20, getContext());
        }
    }

    /**
     * Returns the selected area of the flipped and rotated bitmap. The crop fields are left as
     * they are; the bounds are worked out in locals.
     */
    public Bitmap getCroppedBitmap() {

        // Make the crop bounds relative to the displayed image
        float cropTop = this.cropTop - this.imageTop;
        float cropBottom = this.cropBottom - this.imageTop;
        float cropLeft = this.cropLeft - this.imageLeft;
        float cropRight = this.cropRight - this.imageLeft;

        // Flips are built in bitmap pixels. createBitmap with a matrix sizes the result to the
        // transformed bounds and shifts them to the origin, so the translations and the rotation
        // pivot change only the orientation, not the pixels kept.
        Matrix transform = new Matrix();
        if (this.flipHorizontal) {
            if (this.flipVertical) {
                transform.preTranslate(this.bitmap.getWidth(), this.bitmap.getHeight());
                transform.postScale(-1.0f, -1.0f);
            } else {
                transform.preTranslate(this.bitmap.getWidth(), (float) 0);
                transform.postScale(-1.0f, 1.0f);
            }
        } else if (this.flipVertical) {
            transform.preTranslate((float) 0, this.bitmap.getHeight());
            transform.postScale(1.0f, -1.0f);
        }
        transform.postRotate(this.rotation, (float) (getMeasuredWidth() >> 1), (float) (getMeasuredHeight() >> 1));
        Bitmap transformed = Bitmap.createBitmap(this.bitmap, 0, 0, this.bitmap.getWidth(), this.bitmap.getHeight(), transform, true);
        float widthScale;
        float heightScale;
        // The same scale the image has on screen, so dividing view distances by it gives pixels in
        // the transformed bitmap: at 0.54, a crop starting 108 view pixels in starts 200 pixels
        // in.
        if (Math.abs(this.rotation) == 90.0f || Math.abs(this.rotation) == 270.0f) {
            widthScale = ((float) getMeasuredWidth()) / ((float) this.bitmap.getHeight());
            heightScale = ((float) getMeasuredHeight()) / ((float) this.bitmap.getWidth());
        } else {
            widthScale = ((float) getMeasuredWidth()) / ((float) this.bitmap.getWidth());
            heightScale = ((float) getMeasuredHeight()) / ((float) this.bitmap.getHeight());
        }
        float viewScale = Math.min(widthScale, heightScale);
        float cropWidth = (cropRight - cropLeft) / viewScale;
        float cropHeight = (cropBottom - cropTop) / viewScale;
        cropLeft /= viewScale;
        cropTop /= viewScale;

        // If the mapped box starts before the bitmap or runs past its right or bottom edge, the
        // whole transformed bitmap is returned uncropped.
        if (cropLeft < 0.0f || cropTop < 0.0f || cropWidth > ((float) transformed.getWidth()) - cropLeft || cropHeight > ((float) transformed.getHeight()) - cropTop) {
            return transformed;
        }
        // The int casts truncate, so an edge at 200.7 becomes 200.
        return Bitmap.createBitmap(transformed, (int) cropLeft, (int) cropTop, (int) cropWidth, (int) cropHeight);
    }
    public CroppedImageInfo getCroppedImageInfo() {
        return this.croppedImageInfo;
    }

    @Override
    public void onAttachedToWindow() {
        // The view takes its own touches only while attached.
        setOnTouchListener(this);
        super.onAttachedToWindow();

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detach the event listener
        setOnTouchListener(null);

        //Recycle bitmaps
        bitmap.recycle();
        // The bitmap given to the constructor is recycled here, so callers must not use it after
        // the view leaves the window; onDraw then draws nothing.
        bitmap = null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if(bitmap!=null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, matrix, null);

            // The one paint is reset on every draw: stroke for the outline and grid, then fill for
            // the dimming.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(5);
            paint.setColor(0xFFB0B0B0);

            // Draw the crop rectangle
            canvas.drawRect(cropRect, paint);

            // Draw the grid lines
            float rowHeight = (cropBottom - cropTop) / 3;
            // Thirds of the crop box give two horizontal and two vertical lines.
            float columnWidth = (cropRight - cropLeft) / 3;
            paint.setStrokeWidth(2);
            canvas.drawLine(cropLeft, cropTop + rowHeight, cropRight, cropTop + rowHeight, paint);
            canvas.drawLine(cropLeft, cropTop + rowHeight * 2, cropRight, cropTop + rowHeight * 2, paint);
            canvas.drawLine(cropLeft + columnWidth, cropTop, cropLeft + columnWidth, cropBottom, paint);
            canvas.drawLine(cropLeft + columnWidth * 2, cropTop, cropLeft + columnWidth * 2, cropBottom, paint);

            paint.setStyle(Paint.Style.FILL);
            // The four dimming rectangles tile everything outside the crop box without overlap:
            // the top band spans the full width, then left, bottom and right fill what remains, so
            // the 0x66 black darkens evenly.
            paint.setColor(0x66000000);
            paint.setStrokeWidth(0);

            // Draw a semi-transparent rectangle above the cropRect
            canvas.drawRect(0, 0, getMeasuredWidth(), cropTop, paint);

            // Draw a semi-transparent rectangle to the left of the cropRect
            canvas.drawRect(0, cropTop, cropLeft, getMeasuredHeight(), paint);

            // Draw a semi-transparent rectangle below the cropRect
            canvas.drawRect(cropLeft, cropBottom, getMeasuredWidth(), getMeasuredHeight(), paint);

            // Draw a semi-transparent rectangle to the right of the cropRect
            canvas.drawRect(cropRight, cropTop, getMeasuredWidth(), cropBottom, paint);

            // Draw the corner handles
            canvas.drawBitmap(cropCircleBitmap, cropLeft - (int) (cropCircleBitmap.getWidth() * 0.4), cropTop - (int) (cropCircleBitmap.getWidth() * 0.4), null);
            // Left and top handles are pulled back by 40% of the handle width, right and bottom
            // ones by 60%, so the handles sit mirrored over their corners; a 50-pixel handle
            // starts 20 before cropLeft and 30 before cropRight. Vertical offsets also use the
            // width.
            canvas.drawBitmap(cropCircleBitmap, cropRight - (int) (cropCircleBitmap.getWidth() * 0.6), cropTop - (int) (cropCircleBitmap.getWidth() * 0.4), null);
            canvas.drawBitmap(cropCircleBitmap, cropLeft - (int) (cropCircleBitmap.getWidth() * 0.4), cropBottom - (int) (cropCircleBitmap.getWidth() * 0.6), null);
            canvas.drawBitmap(cropCircleBitmap, cropRight - (int) (cropCircleBitmap.getWidth() * 0.6), cropBottom - (int) (cropCircleBitmap.getWidth() * 0.6), null);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        // Each zone is tested on its own; on a crop box narrower than twice touchTolerance the
        // corner zones overlap and more than one flag can be set.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Check if the touch event is inside the crop rect
            if (x > cropLeft + touchTolerance && x < cropRight - touchTolerance &&
                    y > cropTop + touchTolerance && y < cropBottom - touchTolerance) {
                // The drag zone starts touchTolerance inside each edge, which is where the corner
                // zones end, so one touch never both drags and resizes.
                isDragging = true;
                touchDownX = event.getX();
                touchDownY = event.getY();
            }
            else {
                isDragging = false;
            }

            Log.d("PHOTO_CUT", "onTouch: isInside : "+isDragging);

            // Each corner zone is a square of side 2·touchTolerance centred on the corner, edges
            // included.
            if (x >= cropLeft - touchTolerance && x <= cropLeft + touchTolerance &&
                    y >= cropTop - touchTolerance && y <= cropTop + touchTolerance) {
                canResizeLeftTop = true;
                touchDownX = event.getX();
                touchDownY = event.getY();
            }
            else {
                canResizeLeftTop = false;
            }
            Log.d("PHOTO_CUT", "onTouch: canResizeFromLeftTop : "+canResizeLeftTop);

            // Check if the touch event is near the top right corner
            if (x >= cropRight - touchTolerance && x <= cropRight + touchTolerance &&
                    y >= cropTop - touchTolerance && y <= cropTop + touchTolerance) {
                canResizeRightTop = true;
                touchDownX = event.getX();
                touchDownY = event.getY();
            }
            else {
                canResizeRightTop = false;
            }
            Log.d("PHOTO_CUT", "onTouch: canResizeFromRightTop : "+canResizeRightTop);

            // Check if the touch event is near the bottom right corner
            if (x >= cropRight - touchTolerance && x <= cropRight + touchTolerance &&
                    y >= cropBottom - touchTolerance && y <= cropBottom + touchTolerance) {
                canResizeRightBottom = true;
                touchDownX = event.getX();
                touchDownY = event.getY();
            }
            else {
                canResizeRightBottom = false;
            }

            Log.d("PHOTO_CUT", "onTouch: canResizeFromRightBottom : "+canResizeRightBottom);

            // Check if the touch event is near the bottom left corner
            if (x >= cropLeft - touchTolerance && x <= cropLeft + touchTolerance &&
                    y >= cropBottom - touchTolerance && y <= cropBottom + touchTolerance) {
                canResizeLeftBottom = true;
                touchDownX = event.getX();
                touchDownY = event.getY();
            }
            else {
                canResizeLeftBottom = false;
            }

            Log.d("PHOTO_CUT", "onTouch: canResizeFromLeftBottom : "+canResizeLeftBottom);

        }

        if(event.getAction() == MotionEvent.ACTION_MOVE) {
            // Each axis moves only if the whole box stays inside the displayed image, and the axes
            // are checked apart, so a box resting on imageLeft can still slide up and down.
            if (isDragging) {
                // Move the crop rect
                float dx = x - touchDownX;
                float dy = y - touchDownY;

                // Check if the cropping rectangle is out of bounds
                if (cropLeft + dx >= imageLeft && cropRight + dx <= imageLeft + scaledWidth) {
                    cropLeft += dx;
                    cropRight += dx;
                }
                if (cropTop + dy >= imageTop && cropBottom + dy <= imageTop + scaledHeight) {
                    cropTop += dy;
                    cropBottom += dy;
                }
            }

            // Corner resizes share one pattern: the larger of dx and dy becomes a single step dy,
            // and each edge moves by dy times a preset ratio, so width and height change in
            // proportion widthRatio:heightRatio and the box keeps its aspect. With widthRatio 2,
            // heightRatio 1 and dy -10, left moves 20 out and top 10 up. Each side stays at least
            // minCropSize and inside the image.
            if (canResizeLeftTop) {
                int dx = (int)(x - touchDownX);
                int dy = (int)(y - touchDownY);

                PosterSpec selectedPreset = CanvasPresets.getSelectedPreset();

                float heightRatio = selectedPreset.heightRatio;
                float widthRatio = selectedPreset.widthRatio;

                if(Math.abs(dx) > Math.abs(dy)) {
                    dy = dx;
                }

                Log.d("PHOTO_CUT", "resizeFromTopLeftCorner: " + dy);

                if (cropLeft + widthRatio * dy >= imageLeft && cropLeft + widthRatio * dy <= cropRight - minCropSize &&
                        cropTop + heightRatio * dy >= imageTop && cropTop + heightRatio * dy <= cropBottom - minCropSize) {
                    cropLeft += widthRatio * dy;
                    cropTop += heightRatio * dy;
                }
            } else if (canResizeRightBottom) {
                int dx = (int)(x - touchDownX);
                int dy = (int)(y - touchDownY);

                PosterSpec selectedPreset = CanvasPresets.getSelectedPreset();

                float heightRatio = selectedPreset.heightRatio;
                float widthRatio = selectedPreset.widthRatio;

                if(Math.abs(dx) > Math.abs(dy)) {
                    dy = dx;
                }

                Log.d("PHOTO_CUT", "resizeFromBottomRight: " + dy);

                Log.d("PHOTO_CUT", "Width calculation: If -> "+ (cropRight + widthRatio * dy) + " > "+ (cropLeft + minCropSize)+"   &&  < "+ (imageLeft + scaledWidth));
                Log.d("PHOTO_CUT", "Height calculation: If -> "+ (cropBottom + heightRatio * dy) + " < "+ (cropTop + minCropSize)+"   &&  < "+ (imageTop + scaledHeight));

                // The right edge must stay inside the image with the width at least minCropSize,
                // then the bottom passes the same tests, with a strict bound at the image bottom;
                // both edges move or neither.
                if (cropRight + widthRatio * dy >= cropLeft + minCropSize && cropRight + widthRatio * dy <= imageLeft + scaledWidth) {

                    Log.d("PHOTO_CUT", "resizeFromBottomRight: X calculation is true");

                    if (cropBottom + heightRatio * dy >= cropTop + minCropSize && cropBottom + heightRatio * dy < imageTop + scaledHeight) {
                        Log.d("PHOTO_CUT", "resizeFromBottomRight: Y calculation is true so applying the changes to crop Rect....");

                        cropRight += widthRatio * dy;
                        cropBottom += heightRatio * dy;
                    }
                }
            } else if (canResizeRightTop) {

                Log.d("PHOTO_CUT", "resizeFromTopRightCorner: ");

                int dx = (int)(x - touchDownX);
                int dy = (int)(y - touchDownY);

                PosterSpec selectedPreset = CanvasPresets.getSelectedPreset();

                float heightRatio = selectedPreset.heightRatio;
                float widthRatio = selectedPreset.widthRatio;

                // Negated because dragging right grows this corner: dx 10 gives dy -10, so the
                // right edge moves by 10·widthRatio and the top by -10·heightRatio.
                if(Math.abs(dx) > Math.abs(dy)) {
                    dy = -dx;
                }

                // Check if the resizing does not exceed the imageLeft, imageRight, imageTop, and imageBottom boundaries, and minimum size
                if (cropRight - widthRatio * dy >= cropLeft + minCropSize && cropRight - widthRatio * dy <= imageLeft + scaledWidth &&
                        cropTop + heightRatio * dy >= imageTop && cropTop + heightRatio * dy <= cropBottom - minCropSize) {
                    cropRight += -widthRatio * dy;
                    cropTop += heightRatio * dy;
                }

            } else if (canResizeLeftBottom) {
                int dx = (int)(x - touchDownX);
                int dy = (int)(y - touchDownY);

                PosterSpec selectedPreset = CanvasPresets.getSelectedPreset();

                float heightRatio = selectedPreset.heightRatio;
                float widthRatio = selectedPreset.widthRatio;

                // As at the top-right corner, negated: dragging left grows this corner, so dx -10
                // gives dy 10, the left edge moves by -10·widthRatio and the bottom by 10·heightRatio.
                if(Math.abs(dx) > Math.abs(dy)) {
                    dy = -dx;
                }

                // Check if the resizing does not exceed the imageLeft, imageRight, imageTop, and imageBottom boundaries, and minimum size
                // If not, resize the crop rect
                if (cropLeft - widthRatio * dy >= imageLeft && cropLeft - widthRatio * dy <= cropRight - minCropSize &&
                        cropBottom + heightRatio * dy >= cropTop + minCropSize && cropBottom + heightRatio * dy < imageTop + scaledHeight) {
                    cropLeft += -widthRatio * dy;
                    cropBottom += heightRatio * dy;
                }
            }

            // The reference advances even when a change was rejected, so each event's delta is
            // only the motion since the previous event.
            touchDownX = x;
            touchDownY = y;

            // Rebuilt so the outline drawn from cropRect matches the edge fields behind the grid
            // and dimming.
            cropRect = new RectF(cropLeft, cropTop, cropRight, cropBottom);
        }

        // Clearing every flag ends the gesture; the next ACTION_DOWN chooses again.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Stop dragging and resizing
            isDragging = false;
            canResizeRightBottom = false;
            canResizeLeftBottom = false;
            canResizeRightTop = false;
            canResizeLeftTop = false;
        }

        invalidate();
        // Returning true keeps the rest of this gesture's events coming to this listener.
        return true;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getMeasuredWidth and getMeasuredHeight, read throughout updateMatrix, return these sizes
        // only after this call, so it comes first; the spec sizes are taken whatever the measure
        // mode.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));

        // Every measure pass refits the bitmap at its rotation and flips and resets the crop rect.
        updateMatrix();
    }
}

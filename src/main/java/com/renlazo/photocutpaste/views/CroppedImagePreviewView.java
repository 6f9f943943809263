/*
 * Shows the cut image in the after-crop dialog, centered in the view, and can redraw it with
 * softened edges. CropImageView fills sourceBitmap, maskPath and previewMatrix before the dialog
 * shows. setBlurMaskSize then builds blurredBitmap from the first two, and onDraw prefers it over
 * the plain source.
 */
package com.renlazo.photocutpaste.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

public class CroppedImagePreviewView extends AppCompatImageView {

    public Bitmap sourceBitmap;
    public Bitmap blurredBitmap;

    public Canvas blurCanvas;

    public Paint fillPaint;
    public Paint maskPaint;

    public Path maskPath;

    public BlurMaskFilter blurMask;

    public float scaleFactor;

    // The Shading Mode
    public PorterDuffXfermode shadeMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

    public Matrix previewMatrix;

    public CroppedImagePreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);

        fillPaint = new Paint();
        fillPaint.setColor(Color.BLACK);
        fillPaint.setAntiAlias(true);

        maskPaint = new Paint();
        maskPaint.setColor(Color.BLACK);
        maskPaint.setAntiAlias(true);
        maskPaint.setXfermode(shadeMode);
    }


    /**
     * Non-positive values and NaN are ignored and keep the previous result, and sourceBitmap and
     * maskPath must be set. Each accepted call allocates a fresh buffer and draws maskPath blurred
     * by half the given value. It then fills the buffer with sourceBitmap through SRC_IN, so a
     * value of 20 fades the edge over a 10 px blur radius.
     */
    public void setBlurMaskSize(float newBlurRadius){

        Log.d("FadeMove","setBlurMaskSize: ");

        if (!(newBlurRadius > 0)){
            return;
        }

        Log.d("FadeMove","Setting new buffer of size : " + newBlurRadius);

        blurMask = new BlurMaskFilter(newBlurRadius/2,BlurMaskFilter.Blur.NORMAL);

        blurredBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        blurCanvas = new Canvas(blurredBitmap);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);

        paint.setColor(Color.BLACK);

        blurCanvas.drawColor(Color.TRANSPARENT);
        paint.setMaskFilter(blurMask);
        blurCanvas.drawPath(maskPath,paint);
        paint.setMaskFilter(null);
        paint.setXfermode(shadeMode);

        blurCanvas.drawBitmap(sourceBitmap,0,0,paint);

        // postInvalidate also allows this to be called off the UI thread.
        postInvalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);

        // Both bitmaps are drawn unscaled around the view's center; one larger than the view gets
        // a negative offset and is cut off evenly on both sides.
        if (blurredBitmap != null)
            canvas.drawBitmap(blurredBitmap,(getWidth() - blurredBitmap.getWidth())/2f,(getHeight() - blurredBitmap.getHeight())/2f,null);
        else if (sourceBitmap != null)
            canvas.drawBitmap(sourceBitmap, (getWidth() - sourceBitmap.getWidth())/2f, (getHeight() - sourceBitmap.getHeight())/2f,null);

    }
}

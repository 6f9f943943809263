/*
 * Holds plain float fields that callers set directly; copy returns a separate instance, so later
 * pans or zooms of one leave the other unchanged.
 */
package model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * The rect an image is drawn into: its size and its top-left offset.
 */
public class ImageBounds {
    public float width, height, offsetX, offsetY;

    public void draw(Canvas canvas, Bitmap bitmap, Paint paint) {
        // The null source rect stretches the whole bitmap into the target; for example, width 200
        // at offsetX 50 spans x from 50 to 250.
        canvas.drawBitmap(bitmap, null, new RectF(offsetX, offsetY, offsetX + width, offsetY + height), paint);
    }

    public ImageBounds copy() {
        ImageBounds bounds = new ImageBounds();
        bounds.width = width;
        bounds.height = height;
        bounds.offsetX = offsetX;
        bounds.offsetY = offsetY;
        return bounds;
    }
}

/*
 * Overlay graphic that draws one bitmap through the owning overlay's transformationMatrix, with a
 * null paint, so default drawing settings apply.
 */
package com.renlazo.photocutpaste.mlutil;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public final class BitmapOverlayGraphic extends GraphicOverlay.Graphic {
    public final Bitmap bitmap;

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(bitmap, overlay.transformationMatrix, null);
    }

    public BitmapOverlayGraphic(Bitmap bitmap, GraphicOverlay graphicOverlay) {
        super(graphicOverlay);
        this.bitmap = bitmap;
    }
}

package com.renlazo.photocutpaste.mlutil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A view drawn over the shown image that renders a list of graphics. Graphics work in image
 * pixels; transformationMatrix maps them into the view, fitted and centred.
 */
public class GraphicOverlay extends View {
    public final Object lock = new Object();
    public final List<Graphic> graphics = new ArrayList<>();
    public final Matrix transformationMatrix = new Matrix();
    public int imageWidth;
    public int imageHeight;

    /**
     * One item drawn on the overlay.
     */
    public abstract static class Graphic {
        public final GraphicOverlay overlay;

        public Graphic(GraphicOverlay overlay) {
            this.overlay = overlay;
        }

        public abstract void draw(Canvas canvas);
    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Removes every graphic and redraws.
     */
    public void clear() {
        synchronized (lock) {
            graphics.clear();
        }
        postInvalidate();
    }

    /**
     * Sets the size of the image the graphics are given in.
     */
    public void setImageSize(int imageWidth, int imageHeight) {
        synchronized (lock) {
            this.imageWidth = imageWidth;
            this.imageHeight = imageHeight;
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (lock) {
            transformationMatrix.reset();
            if (imageWidth > 0 && imageHeight > 0) {
                float scale = Math.min(getWidth() / (float) imageWidth, getHeight() / (float) imageHeight);
                transformationMatrix.setScale(scale, scale);
                transformationMatrix.postTranslate((getWidth() - imageWidth * scale) / 2, (getHeight() - imageHeight * scale) / 2);
            }
            for (Graphic graphic : graphics) {
                graphic.draw(canvas);
            }
        }
    }
}

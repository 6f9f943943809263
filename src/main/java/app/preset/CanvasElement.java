package app.preset;

import android.content.Context;
import android.graphics.RectF;
import android.view.MotionEvent;

/**
 * Common base of the canvas elements (image stickers and texts). The element's state lives in
 * properties; the corner and handle points are written by the drawing code.
 */
public class CanvasElement {
    public TextProperties properties = new TextProperties();
    public boolean selected;
    public boolean boundaryMode;
    public boolean mirrored;
    public boolean fromFile;
    public float minWidth, minHeight;
    public float fitScaleX, fitScaleY;
    public float scaleX, scaleY;
    public float x0, y0, x1, y1, x2, y2, x3, y3;
    public float pivotX, pivotY;
    public float previousScale;
    /** Hit area of a text in its own unrotated coordinates. */
    public RectF bounds = new RectF();
    /** Text handles: delete top-left, rotate top-right, scale (scaleX/scaleY) bottom-right, flip bottom-left. */
    public float deleteX, deleteY, rotateX, rotateY, flipX, flipY;
    public float offsetX, offsetY, width, height, lastX, lastY, baseX, baseY;
    public boolean outlineEnabled, editable;

    public CanvasElement(Context context) {
        // TextProperties leaves opacity 0, which would draw the element fully transparent.
        properties.opacity = 255;
    }

    public void setX(float x) {
        properties.x = x;
    }

    public void setY(float y) {
        properties.y = y;
    }

    public void setCenterX(float x) {
        properties.x = x;
    }

    public void setCenterY(float y) {
        properties.y = y;
    }

    public void setWidth(float width) {
        properties.canvasWidth = width;
    }

    public void setHeight(float height) {
        properties.canvasHeight = height;
    }

    public void setOpacity(int opacity) {
        properties.opacity = opacity;
    }

    public void setScale(float scale) {
    }

    public void applyScale(float ratio) {
    }

    public void updatePosition(float x, float y) {
    }

    public void resetPosition() {
    }

    public void startScaling() {
    }

    public void handleTouch(MotionEvent event) {
    }
}

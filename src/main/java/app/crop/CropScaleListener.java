/*
 * Turns pinch gestures into zoom on an EditImageView. onScale multiplies the view's zoomScale by
 * each gesture step and passes the result, as a percentage, to setResizeValueOfBitmap.
 * onScaleBegin raises the view's multiTouch flag for the length of the gesture and onScaleEnd
 * clears it. The listener keeps no zoom of its own: it reads and writes the view's fields.
 */
package app.crop;

import android.util.Log;
import android.view.ScaleGestureDetector;

import com.renlazo.photocutpaste.views.EditImageView;

public final class CropScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
    /**
     * Focus point of the current pinch, captured once when the gesture begins.
     */
    public float focusX;
    public float focusY;
    public final EditImageView editImageView;

    public CropScaleListener(EditImageView editImageView) {
        this.editImageView = editImageView;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        // Zoom is tracked as the view's resize percentage: zoomScale 1.2 with a gesture factor of
        // 1.05 gives 126.
        float resizeFactor = (this.editImageView.zoomScale * scaleGestureDetector.getScaleFactor()) * 100.0f;
        Log.d("PHOTO_CUT", "onScale: " + resizeFactor + "  " + this.editImageView.resizeValue);
        // A step inside 25 to 1000 is always taken, while a step outside that band is taken only
        // if it moves back toward the band. With resizeValue 20 a step to 22 is accepted but a
        // step to 18 is not, and exactly 25 or 1000 matches no branch.
        if ((resizeFactor > 25.0f && resizeFactor < 1000.0f) || ((resizeFactor < 25.0f && this.editImageView.resizeValue < resizeFactor) || (resizeFactor > 1000.0f && this.editImageView.resizeValue > resizeFactor))) {
            this.editImageView.zoomScale *= scaleGestureDetector.getScaleFactor();
            this.editImageView.setResizeValueOfBitmap(this.editImageView.zoomScale * 100.0f);
            return true;
        }

       return false;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        this.focusX = scaleGestureDetector.getFocusX();
        this.focusY = scaleGestureDetector.getFocusY();
        Log.d("PHOTO_CUT", "onScaleBegin: " + this.focusX + " " + this.focusY);
        this.editImageView.multiTouch = true;
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        Log.d("PHOTO_CUT", "onScaleEnd: " + scaleGestureDetector.getScaleFactor());
        this.editImageView.multiTouch = false;
    }
}

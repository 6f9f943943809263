/*
 * Adds a sticker chosen in the sticker dialog to the editor canvas. The picked drawable resource
 * is turned into a bitmap and a placement is computed from the canvas's measured size. An
 * EditableSticker built from these is added to the canvas, and then the dialog closes. Path
 * selections are ignored.
 */
package app.editor.listeners;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.renlazo.photocutpaste.activities.ElementCanvasView;
import com.renlazo.photocutpaste.activities.MainEditorActivity;
import com.renlazo.photocutpaste.activities.StickerDialog;

import app.cutout.AppUtils;
import app.listener.ItemClickListener;
import app.preset.EditableSticker;

public final class StickerPickCallback implements ItemClickListener {
    public final MainEditorActivity editor;
    public final Dialog dialog;
    public StickerPickCallback(MainEditorActivity editor, StickerDialog dialog) {
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public final void onItemSelected(int id) {
        ElementCanvasView canvas = editor.stickerCanvas;
        Context context = canvas.getContext();

        // Render the picked drawable resource into a bitmap
        Drawable drawable = AppCompatResources.getDrawable(context, id);
        Bitmap bitmap;
        // Bitmap drawables are used as they are; the VectorDrawableCompat and VectorDrawable branches draw at
        // intrinsic size onto a new ARGB_8888 bitmap. Any other type leaves bitmap null.
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof VectorDrawableCompat) {
            VectorDrawableCompat vectorCompat = (VectorDrawableCompat) drawable;
            bitmap = Bitmap.createBitmap(vectorCompat.getIntrinsicWidth(), vectorCompat.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas bitmapCanvas = new Canvas(bitmap);
            vectorCompat.setBounds(0, 0, bitmapCanvas.getWidth(), bitmapCanvas.getHeight());
            vectorCompat.draw(bitmapCanvas);
        } else if (drawable instanceof VectorDrawable) {
            VectorDrawable vectorDrawable = (VectorDrawable) drawable;
            bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas bitmapCanvas = new Canvas(bitmap);
            vectorDrawable.setBounds(0, 0, bitmapCanvas.getWidth(), bitmapCanvas.getHeight());
            vectorDrawable.draw(bitmapCanvas);
        } else {
            bitmap = null;
        }

        // Each dimension is the measured size minus 100 dp in pixels, taken as an absolute value
        // so that a canvas smaller than 100 dp still gives a positive number.
        int width = Math.abs(
                canvas.getMeasuredWidth()
                        - ((int) AppUtils.dpToPxByDensityDpi(100, canvas.getContext()))
                );
        int height = Math.abs(
                canvas.getMeasuredHeight()
                        - ((int) AppUtils.dpToPxByDensityDpi(100, canvas.getContext()))
                );

        // A result of zero falls back to 100; abs() rules out negatives, so this catches only an
        // exact match between the two sizes.
        if (width <= 0) {
            width = 100;
        }
        if (height <= 0) {
            height = 100;
        }

        // Halving gives the width and height passed to the sticker. Example: a 1080 x 1500 canvas,
        // with 100 dp converting to 300 px, gives 780 x 1200, halved to 390 x 600.
        width >>= 1;
        height >>= 1;


        // Along with the halved canvas figures, the sticker also receives the resource id and the
        // bitmap's own pixel size.
        EditableSticker sticker = new EditableSticker(
                canvas.getContext(),
                width,
                height,
                bitmap,
                true,
                id,
                bitmap.getWidth(),
                bitmap.getHeight()
        );

        canvas.addElement(sticker, -1);
        // The dialog closes only after the sticker is on the canvas.
        dialog.dismiss();
    }

    /**
     * This callback does not use text paths from the dialog.
     */
    @Override
    public final void onPathSelected(String text) {
    }
}

/*
 * Holds the crop view and its three buttons as public final fields, all set once by the
 * constructor.
 */
package app.binding;

import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renlazo.photocutpaste.views.CropImageView;

public final class CropViewBinding {
    public final CropImageView cropImageView;
    public final ImageButton flipButton;
    public final ImageButton confirmButton;
    public final ImageButton rotateButton;

    /**
     * root is accepted but not stored. Argument order (rotate, flip, confirm) differs from field
     * order, and all three share one type, so a swap would still compile.
     */
    public CropViewBinding(ConstraintLayout root, CropImageView cropImageView, ImageButton rotateButton, ImageButton flipButton, ImageButton confirmButton) {
        this.cropImageView = cropImageView;
        this.rotateButton = rotateButton;
        this.flipButton = flipButton;
        this.confirmButton = confirmButton;
    }
}

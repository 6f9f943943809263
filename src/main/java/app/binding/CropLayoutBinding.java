/*
 * Holds six views of the crop screen as final fields filled once by the constructor, with no
 * checks and no ViewBinding interface.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of crop_layout, the crop and rotate screen.
 */
public final class CropLayoutBinding {
    public final RelativeLayout root;
    public final ImageView backButton;
    public final ImageView doneButton;
    public final LinearLayout cropViewLayout;
    public final TextView rotateLeftButton;
    public final TextView rotateRightButton;

    /**
     * backButton and doneButton share the ImageView type and the two rotate buttons share
     * TextView, so argument order is the only thing distinguishing them.
     */
    public CropLayoutBinding(RelativeLayout root, ImageView backButton, ImageView doneButton, LinearLayout cropViewLayout, TextView rotateLeftButton, TextView rotateRightButton) {
        this.root = root;
        this.backButton = backButton;
        this.doneButton = doneButton;
        this.cropViewLayout = cropViewLayout;
        this.rotateLeftButton = rotateLeftButton;
        this.rotateRightButton = rotateRightButton;
    }
}

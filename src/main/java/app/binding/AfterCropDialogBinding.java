/*
 * Groups seven views of the dialog into final fields set once by the constructor. There is no
 * ViewBinding interface, so the caller reaches the top view through root. Nothing is validated, so
 * a null passed in stays null.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renlazo.photocutpaste.views.CroppedImagePreviewView;

/**
 * Views of after_crop_dialog_layout, the full-screen dialog shown after a manual cut.
 */
public final class AfterCropDialogBinding {
    public final RelativeLayout root;
    public final TextView closeButton;
    public final TextView doneButton;
    public final TextView editButton;
    public final LinearLayout imageContainer;
    public final CroppedImagePreviewView croppedImagePreview;
    public final SeekBar edgeSoftnessSeekBar;

    /**
     * The three TextView buttons arrive in close, done, edit order, and only position keeps them
     * apart, so swapping them compiles silently.
     */
    public AfterCropDialogBinding(RelativeLayout root, TextView closeButton, TextView doneButton, TextView editButton, LinearLayout imageContainer, CroppedImagePreviewView croppedImagePreview, SeekBar edgeSoftnessSeekBar) {
        this.root = root;
        this.closeButton = closeButton;
        this.doneButton = doneButton;
        this.editButton = editButton;
        this.imageContainer = imageContainer;
        this.croppedImagePreview = croppedImagePreview;
        this.edgeSoftnessSeekBar = edgeSoftnessSeekBar;
    }
}

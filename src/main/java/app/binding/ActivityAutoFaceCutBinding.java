/*
 * Holds the twelve views of one screen as public final fields and exposes the root through the
 * ViewBinding contract via getRoot. Fields are set only in the constructor, with no null or type
 * checks. Adding or removing a view therefore means changing the field, the parameter, the
 * assignment and the caller together.
 */
package app.binding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the auto face cut layout. AutoFaceCutActivity looks each one up and passes
 * them in constructor order; the constructor assigns by position without checks.
 */
public final class ActivityAutoFaceCutBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LinearLayout adLayout;
    public final ImageButton btnClose;
    public final ImageButton btnNextFace;
    public final TextView btnPickFaceImage;
    public final ImageButton btnPreviousFace;
    public final TextView btnRefineFace;
    public final ImageButton btnSave;
    public final ImageView imageViewForFace;
    public final LinearLayout layoutFaceOptions;
    public final ImageButton showHelpButton;
    public final TextView textViewFacesInfo;

    /**
     * The parameters are matched purely by position, and several neighbours share a type
     * (btnNextFace and btnPreviousFace are both ImageButton). A swap at the call site would
     * compile and silently wire the wrong button.
     */
    public ActivityAutoFaceCutBinding(ConstraintLayout root, LinearLayout adLayout, ImageButton btnClose,
                                      ImageButton btnNextFace, TextView btnPickFaceImage, ImageButton btnPreviousFace,
                                      TextView btnRefineFace, ImageButton btnSave, ImageView imageViewForFace,
                                      LinearLayout layoutFaceOptions, ImageButton showHelpButton,
                                      TextView textViewFacesInfo) {
        this.root = root;
        this.adLayout = adLayout;
        this.btnClose = btnClose;
        this.btnNextFace = btnNextFace;
        this.btnPickFaceImage = btnPickFaceImage;
        this.btnPreviousFace = btnPreviousFace;
        this.btnRefineFace = btnRefineFace;
        this.btnSave = btnSave;
        this.imageViewForFace = imageViewForFace;
        this.layoutFaceOptions = layoutFaceOptions;
        this.showHelpButton = showHelpButton;
        this.textViewFacesInfo = textViewFacesInfo;
    }

    /**
     * Returns whatever root was passed to the constructor, null included, with no lookup or
     * allocation.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}

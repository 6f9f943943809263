/*
 * Keeps one reference to each view of the face swap screen and hands the outermost
 * ConstraintLayout to ViewBinding users through getRoot. Every field is final, set once from the
 * parameter of the same name, and cannot be reassigned later.
 */
package databinding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the face swap layout. FaceSwapActivity looks each one up and passes them in
 * constructor order; the constructor assigns by position without checks.
 */
public final class ActivityFaceSwapBinding implements ViewBinding {
    /**
     * getRoot returns this field, so its type and getRoot's return type change together.
     */
    public final ConstraintLayout root;
    public final LinearLayout adLayout;
    public final LinearLayout addImageLayoutFrom;
    public final LinearLayout addImageLayoutTo;
    /**
     * btnCancel, btnRefineImage, btnSaveOutput and swapFacesButton are AppCompatButton, while
     * btnFaceFrom and btnFaceTo are TextView. A btn prefix does not imply a button class.
     */
    public final AppCompatButton btnCancel;
    public final TextView btnFaceFrom;
    public final TextView btnFaceTo;
    public final AppCompatButton btnRefineImage;
    public final AppCompatButton btnSaveOutput;
    public final LinearLayout controlLayout;
    public final ImageButton goBackButton;
    /**
     * The three ImageViews are adjacent parameters. Swapping two of their arguments compiles and
     * binds the wrong view to a field.
     */
    public final ImageView imageViewFaceFromPhoto;
    public final ImageView imageViewFaceToPhoto;
    public final ImageView imageViewSwappedOutput;
    public final LinearLayoutCompat outputPreviewLayout;
    public final ImageButton showHelpButton;
    public final AppCompatButton swapFacesButton;
    public final ImageButton switchInputFaces;

    /**
     * Parameters follow the field order, which sorts by name after root. A new view must go into
     * the same position in the fields, parameters, assignments and the caller's argument list.
     */
    public ActivityFaceSwapBinding(ConstraintLayout root, LinearLayout adLayout, LinearLayout addImageLayoutFrom,
                                   LinearLayout addImageLayoutTo, AppCompatButton btnCancel, TextView btnFaceFrom,
                                   TextView btnFaceTo, AppCompatButton btnRefineImage, AppCompatButton btnSaveOutput,
                                   LinearLayout controlLayout, ImageButton goBackButton,
                                   ImageView imageViewFaceFromPhoto, ImageView imageViewFaceToPhoto,
                                   ImageView imageViewSwappedOutput, LinearLayoutCompat outputPreviewLayout,
                                   ImageButton showHelpButton, AppCompatButton swapFacesButton,
                                   ImageButton switchInputFaces) {
        // A null argument is stored as given and fails only where that field is first used.
        this.root = root;
        this.adLayout = adLayout;
        this.addImageLayoutFrom = addImageLayoutFrom;
        this.addImageLayoutTo = addImageLayoutTo;
        this.btnCancel = btnCancel;
        this.btnFaceFrom = btnFaceFrom;
        this.btnFaceTo = btnFaceTo;
        this.btnRefineImage = btnRefineImage;
        this.btnSaveOutput = btnSaveOutput;
        this.controlLayout = controlLayout;
        this.goBackButton = goBackButton;
        this.imageViewFaceFromPhoto = imageViewFaceFromPhoto;
        this.imageViewFaceToPhoto = imageViewFaceToPhoto;
        this.imageViewSwappedOutput = imageViewSwappedOutput;
        this.outputPreviewLayout = outputPreviewLayout;
        this.showHelpButton = showHelpButton;
        this.swapFacesButton = swapFacesButton;
        this.switchInputFaces = switchInputFaces;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}

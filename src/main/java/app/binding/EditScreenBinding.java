/*
 * Collects twenty views of the refine screen into final fields assigned once by the constructor.
 * These are the tool buttons, the EditImageView, the help and loading panels and three Material
 * sliders. It does not implement ViewBinding, so callers use root directly. Because every field is
 * public and final, a layout change means editing field, parameter, assignment and caller in step.
 */
package app.binding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.slider.Slider;
import com.renlazo.photocutpaste.views.EditImageView;

/**
 * Views of edit_screen_layout, the refine screen.
 */
public final class EditScreenBinding {
    public final RelativeLayout root;
    public final ImageButton backButton;
    public final ImageView doneButton;
    public final ImageView helpButton;
    public final ImageView redoButton;
    public final TextView togglePopupButton;
    public final TextView autoButton;
    public final TextView manualButton;
    public final TextView moveButton;
    public final TextView repairButton;
    public final TextView resetButton;
    public final ImageView undoButton;
    public final EditImageView editImageView;
    public final ScrollView helpScrollView;
    public final LinearLayout slidersLayout;
    public final LinearLayout loadingLayout;
    public final Slider cursorOffsetSlider;
    public final Slider eraserSlider;
    public final Slider smoothEdgeSlider;
    public final LinearLayout toolbarLayout;

    /**
     * Twenty positional parameters, many sharing a type: six TextView, four ImageView, three
     * Slider and three LinearLayout. An order slip at the call site compiles and misroutes
     * silently, so the caller's argument order must match this list exactly.
     */
    public EditScreenBinding(RelativeLayout root, ImageButton backButton, ImageView doneButton, ImageView helpButton, ImageView redoButton, TextView togglePopupButton, TextView autoButton, TextView manualButton, TextView moveButton, TextView repairButton, TextView resetButton, ImageView undoButton, EditImageView editImageView, ScrollView helpScrollView, LinearLayout slidersLayout, LinearLayout loadingLayout, Slider cursorOffsetSlider, Slider eraserSlider, Slider smoothEdgeSlider, LinearLayout toolbarLayout) {
        this.root = root;
        this.backButton = backButton;
        this.doneButton = doneButton;
        this.helpButton = helpButton;
        this.redoButton = redoButton;
        this.togglePopupButton = togglePopupButton;
        this.autoButton = autoButton;
        this.manualButton = manualButton;
        this.moveButton = moveButton;
        this.repairButton = repairButton;
        this.resetButton = resetButton;
        this.undoButton = undoButton;
        this.editImageView = editImageView;
        this.helpScrollView = helpScrollView;
        this.slidersLayout = slidersLayout;
        this.loadingLayout = loadingLayout;
        this.cursorOffsetSlider = cursorOffsetSlider;
        this.eraserSlider = eraserSlider;
        this.smoothEdgeSlider = smoothEdgeSlider;
        this.toolbarLayout = toolbarLayout;
    }
}

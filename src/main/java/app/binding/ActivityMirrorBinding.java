/*
 * Bundles the nine views of the mirror screen into one immutable holder filled once by the
 * constructor. It does not implement ViewBinding, so there is no getRoot and callers read
 * rootLayout directly.
 */
package app.binding;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.renlazo.photocutpaste.views.MirrorView;

/**
 * Holds every view of the mirror layout. MirrorActivity looks each one up and passes them in.
 */
public final class ActivityMirrorBinding {
    public final ConstraintLayout rootLayout;
    public final LinearLayout adLayout;
    public final ImageButton btnClose;
    public final ImageButton btnGallery;
    public final ImageButton btnSave;
    public final RelativeLayout headerLayout;
    public final MirrorView mirrorView;
    public final RecyclerView recyclerViewMirror;
    public final ImageButton showHelpButton;

    /**
     * Four parameters are ImageButton (btnClose, btnGallery, btnSave, showHelpButton). An order
     * mix-up at the call site compiles but attaches handlers to the wrong button.
     */
    public ActivityMirrorBinding(ConstraintLayout rootLayout, LinearLayout adLayout, ImageButton btnClose, ImageButton btnGallery, ImageButton btnSave, RelativeLayout headerLayout, MirrorView mirrorView, RecyclerView recyclerViewMirror, ImageButton showHelpButton) {
        this.rootLayout = rootLayout;
        this.adLayout = adLayout;
        this.btnClose = btnClose;
        this.btnGallery = btnGallery;
        this.btnSave = btnSave;
        this.headerLayout = headerLayout;
        this.mirrorView = mirrorView;
        this.recyclerViewMirror = recyclerViewMirror;
        this.showHelpButton = showHelpButton;
    }
}

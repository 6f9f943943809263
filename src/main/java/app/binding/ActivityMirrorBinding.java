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

    public ActivityMirrorBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, ImageButton imageButton, ImageButton imageButton2, ImageButton imageButton3, RelativeLayout relativeLayout, MirrorView mirrorView, RecyclerView recyclerView, ImageButton imageButton4) {
        this.rootLayout = constraintLayout;
        this.adLayout = linearLayout;
        this.btnClose = imageButton;
        this.btnGallery = imageButton2;
        this.btnSave = imageButton3;
        this.headerLayout = relativeLayout;
        this.mirrorView = mirrorView;
        this.recyclerViewMirror = recyclerView;
        this.showHelpButton = imageButton4;
    }
}

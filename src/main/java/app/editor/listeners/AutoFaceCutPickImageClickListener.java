package app.editor.listeners;

import android.view.View;

import com.renlazo.photocutpaste.activities.AutoFaceCutActivity;

import app.cutout.GradientDialogs;

public final class AutoFaceCutPickImageClickListener implements View.OnClickListener {
    public final AutoFaceCutActivity activity;

    public AutoFaceCutPickImageClickListener(AutoFaceCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Opens the image source dialog with the activity's camera and gallery launchers and a null
        // last argument.
        GradientDialogs.showImageSourceDialog(this.activity, this.activity.cameraLauncher, this.activity.galleryLauncher, null);
    }
}

package app.editor.listeners;

import android.view.View;

import com.renlazo.photocutpaste.activities.MainEditorActivity;

import app.cutout.GradientDialogs;

public final class ImagePickClickListener implements View.OnClickListener {
    public final MainEditorActivity editor;

    public ImagePickClickListener(MainEditorActivity editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View view) {
        // Both flags are set before the launch so they are already in place when the camera result
        // returns.
        editor.pendingCrop = true;
        editor.isPickingSticker = false;
        GradientDialogs.launchCamera(editor, (androidx.activity.result.c_2) editor.imagePathLauncher);
        editor.binding.optionsOverlay.setVisibility(View.GONE);
    }
}

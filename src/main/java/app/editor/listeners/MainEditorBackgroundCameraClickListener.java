package app.editor.listeners;

import android.view.View;

import com.renlazo.photocutpaste.activities.MainEditorActivity;

import app.cutout.GradientDialogs;

public final class MainEditorBackgroundCameraClickListener implements View.OnClickListener {
    public final MainEditorActivity editor;

    public MainEditorBackgroundCameraClickListener(MainEditorActivity editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View view) {
        // The flags are set before the launch so they are already in place when the camera result
        // returns.
        editor.elementEdit = true;
        editor.isPickingSticker = false;
        // The crop result sets the background, not a refined sticker's bitmap.
        editor.editingSticker = false;
        GradientDialogs.launchCamera(editor, editor.imagePathLauncher);
        editor.binding.layoutBackgroundOptions.setVisibility(View.GONE);
    }
}

/*
 * Handles the editor's add-image button by setting the two pick flags and opening the image source
 * dialog with the editor's camera and gallery launchers.
 */
package app.editor.listeners;

import android.view.View;

import com.renlazo.photocutpaste.activities.MainEditorActivity;

import app.cutout.GradientDialogs;

public final class MainEditorAddImageClickListener implements View.OnClickListener
{
    public final MainEditorActivity activity;

    public MainEditorAddImageClickListener(MainEditorActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // These flags are the reverse of the background camera option's, which sets elementEdit
        // true and isPickingSticker false.
        activity.isPickingSticker = true;
        activity.elementEdit = false;
        GradientDialogs.showImageSourceDialog(activity, activity.imagePathLauncher, activity.galleryLauncher, null);
    }

}

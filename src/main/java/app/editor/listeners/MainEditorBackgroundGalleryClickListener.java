/*
 * Lets the user pick a background from any app that answers an image GET_CONTENT request. Flags on
 * the activity are set before the launch so the returned image is treated as a background.
 */
package app.editor.listeners;

import android.content.Intent;
import android.view.View;

import com.renlazo.photocutpaste.activities.MainEditorActivity;

public final class MainEditorBackgroundGalleryClickListener implements View.OnClickListener {
    public final MainEditorActivity activity;

    public MainEditorBackgroundGalleryClickListener(MainEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.elementEdit = true;
        activity.isPickingSticker = false;
        // The crop result sets the background, not a refined sticker's bitmap.
        activity.editingSticker = false;
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        activity.galleryLauncher.launch(intent);
        activity.binding.layoutBackgroundOptions.setVisibility(View.GONE);
    }
}

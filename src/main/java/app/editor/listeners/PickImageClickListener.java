package app.editor.listeners;

import android.content.Intent;
import android.view.View;

import com.renlazo.photocutpaste.activities.MainEditorActivity;

public final class PickImageClickListener implements View.OnClickListener {
    public final MainEditorActivity activity;

    public PickImageClickListener(MainEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.pendingCrop = true;
        activity.isPickingSticker = false;
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        activity.galleryLauncher.a(intent);
        activity.binding.optionsOverlay.setVisibility(View.GONE);
    }
}

package app.editor.listeners;

import android.view.View;

import com.renlazo.photocutpaste.activities.MainEditorActivity;

import app.cutout.AppResources;

public final class MainEditorBackgroundImageClickListener implements View.OnClickListener {
    public final MainEditorActivity activity;

    public MainEditorBackgroundImageClickListener(MainEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Opens the sticker dialog on AppResources.backgroundImages. Unlike the other options, it leaves the
        // overlay as it is.
        activity.showStickerDialog(AppResources.backgroundImages, true, false);
    }
}

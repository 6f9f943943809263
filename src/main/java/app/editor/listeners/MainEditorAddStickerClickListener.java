/*
 * Adds a built-in sticker: a tap opens the editor's sticker dialog over AppResources.stickers,
 * unlike the background-image option (second flag true) and the cut-out option (third flag true).
 */
package app.editor.listeners;

import android.view.View;

import app.cutout.AppResources;
import com.renlazo.photocutpaste.activities.MainEditorActivity;

public final class MainEditorAddStickerClickListener implements View.OnClickListener {
    public final MainEditorActivity activity;
    public MainEditorAddStickerClickListener(MainEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Opens the sticker dialog with AppResources.stickers; both flags are false.
        activity.showStickerDialog(AppResources.stickers, false, false);
    }
}

/*
 * Sends the selected sticker to NewEditScreen for editing through editResultLauncher. Before
 * launching, it records the sticker as pendingSticker and sets editingSticker to true.
 */
package app.editor.listeners;

import android.content.Intent;
import android.view.View;

import com.renlazo.photocutpaste.activities.MainEditorActivity;
import com.renlazo.photocutpaste.activities.NewEditScreen;

import app.cutout.AppUtils;

public final class StickerEditClickListener implements View.OnClickListener {
    public final MainEditorActivity activity;

    public StickerEditClickListener(MainEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // pendingSticker is overwritten on every click and becomes null when nothing is selected.
        activity.pendingSticker = activity.stickerCanvas.getSeletectedSticker();
        // With nothing selected nothing happens; otherwise the bitmap travels through static
        // AppUtils.sharedBitmap, not the intent, with refine_crop_type 4.
        if (activity.pendingSticker != null) {
            activity.editingSticker = true;
            AppUtils.sharedBitmap = activity.pendingSticker.bitmap;
            Intent intent = new Intent(activity, NewEditScreen.class);
            intent.putExtra("refine_crop_type", 4);
            activity.editResultLauncher.launch(intent);
        }
    }
}

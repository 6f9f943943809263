/*
 * Handles the bring-to-front button. It closes every option panel, then re-inserts the selected
 * element into the sticker canvas's list so that the canvas redraws it in its new place.
 */
package app.editor.listeners;

import android.view.View;

import com.renlazo.photocutpaste.activities.MainEditorActivity;

import app.preset.CanvasElement;

public final class MainEditorBringToFrontClickListener implements View.OnClickListener {
    public final MainEditorActivity activity;

    public MainEditorBringToFrontClickListener(MainEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The panels close even when nothing is selected, so the click always clears the options
        // UI.
        MainEditorActivity.hideAllOptions(this.activity);
        CanvasElement selectedSticker = this.activity.stickerCanvas.getSelectedElement();
        // The selected element is taken out of getStickers(), handed back to addElement at
        // position -1, and the canvas redraws.
        if (selectedSticker != null) {
            this.activity.stickerCanvas.getStickers().remove(selectedSticker);
            this.activity.stickerCanvas.addElement(selectedSticker, -1);
            this.activity.stickerCanvas.postInvalidate();
        }
    }
}

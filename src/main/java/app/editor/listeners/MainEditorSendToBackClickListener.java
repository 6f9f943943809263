/*
 * Closes every option panel, then moves the selected canvas element to position 0 of the canvas's
 * element list and redraws. With nothing selected, only the panels close.
 */
package app.editor.listeners;

import android.view.View;

import com.renlazo.photocutpaste.activities.MainEditorActivity;

import app.preset.CanvasElement;

public final class MainEditorSendToBackClickListener implements View.OnClickListener {
    public final MainEditorActivity activity;

    public MainEditorSendToBackClickListener(MainEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MainEditorActivity.hideAllOptions(this.activity);
        CanvasElement selectedSticker = this.activity.stickerCanvas.getSelectedElement();
        // The selected element is removed from getStickers(), handed to addElement at position
        // 0, and the canvas redraws.
        if (selectedSticker != null) {
            // Removing first keeps the element from being listed twice after addElement places it
            // at 0.
            this.activity.stickerCanvas.getStickers().remove(selectedSticker);
            this.activity.stickerCanvas.addElement(selectedSticker, 0);
            this.activity.stickerCanvas.postInvalidate();
        }
    }
}

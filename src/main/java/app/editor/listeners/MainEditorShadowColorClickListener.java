/*
 * Opens the gradient colour picker when a text sticker is selected. The chosen colour is written
 * to that sticker's properties.strokeColor, and the canvas redraws.
 */
package app.editor.listeners;

import android.view.View;

import com.renlazo.photocutpaste.activities.MainEditorActivity;

import app.callback.ColorPickCallback;
import app.cutout.GradientDialogs;

public final class MainEditorShadowColorClickListener implements View.OnClickListener {
    public final MainEditorActivity activity;

    public MainEditorShadowColorClickListener(MainEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Tapping does nothing, and no picker opens, unless a text sticker is selected when the
        // tap happens.
        if (activity.stickerCanvas.getSelectedElement() instanceof app.preset.TextSticker) {
            GradientDialogs.showColorPicker(activity, new ColorPickCallback() {
                @Override // app.callback.ColorPickCallback
                public final void onColorPicked(int color) {
                    // The selection is read again when the colour arrives, because it may have
                    // changed while the picker was open. The colour goes to whichever text sticker
                    // is selected at that moment, and is dropped if none is.
                    if (activity.stickerCanvas.getSelectedElement() instanceof app.preset.TextSticker) {
                        app.preset.TextSticker sticker = (app.preset.TextSticker) activity.stickerCanvas.getSelectedElement();
                        sticker.properties.strokeColor = color;
                        activity.stickerCanvas.invalidate();
                    }
                }
            });
        }
    }
}

package app.editor.listeners;

import android.view.View;

import com.renlazo.photocutpaste.activities.MainEditorActivity;

import app.preset.CanvasElement;
import app.preset.TextSticker;

/**
 * Each click raises the selected text sticker's shadow offset skewY by one, with no bound here. It does
 * nothing unless a text sticker is selected.
 */
public final class MainEditorShadowDownClickListener implements View.OnClickListener {
    public final MainEditorActivity editor;

    public MainEditorShadowDownClickListener(MainEditorActivity editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View v) {
        CanvasElement element = editor.stickerCanvas.getSelectedElement();
        if (element instanceof TextSticker) {
            TextSticker sticker = (TextSticker) element;
            sticker.properties.skewY += 1;
            editor.stickerCanvas.postInvalidate();
        }
    }
}

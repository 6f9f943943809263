package app.editor.listeners;

import android.view.View;

import com.renlazo.photocutpaste.activities.MainEditorActivity;

import app.preset.CanvasElement;
import app.preset.TextSticker;

/**
 * Each click lowers the selected text sticker's shadow offset skewX by one, with no bound here. It does
 * nothing unless a text sticker is selected.
 */
public final class MainEditorShadowLeftClickListener implements View.OnClickListener {
    public final MainEditorActivity editor;

    public MainEditorShadowLeftClickListener(MainEditorActivity editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View v) {
        CanvasElement element = editor.stickerCanvas.getSelectedElement();
        if (element instanceof TextSticker) {
            TextSticker sticker = (TextSticker) element;
            sticker.properties.skewX -= 1;
            editor.stickerCanvas.postInvalidate();
        }
    }
}

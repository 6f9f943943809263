package app.listener;

import app.preset.TextSticker;

/**
 * Called when a selected text on the canvas is double-tapped for editing.
 */
public interface TextEditListener {
    void onTextEdit(TextSticker sticker);
}

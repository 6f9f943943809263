/*
 * Runnable that opens the add-text dialog for one text sticker, on the editor activity reached
 * through the given edit listener.
 */
package com.renlazo.photocutpaste.activities;

import app.preset.TextSticker;

public final class MainEditorTask implements Runnable {

    public final EditorTextEditListener listener;
    public final TextSticker sticker;

    @Override
    public void run() {
        MainEditorActivity.showAddTextDialog(listener.activity, sticker);
    }

    public MainEditorTask(EditorTextEditListener editListener, TextSticker sticker) {
        this.listener = editListener;
        this.sticker = sticker;
    }
}

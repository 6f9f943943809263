package com.renlazo.photocutpaste.activities;

import app.preset.TextSticker;

/**
 * Carries the sticker to the add-text dialog so the dialog can be opened from a posted Runnable.
 */
public final class MainEditorTask implements Runnable {

    public final EditorTextEditListener outer;
    public final TextSticker result;

    @Override
    public void run() {
        MainEditorActivity.showAddTextDialog(outer.this$0, result);
    }

    public MainEditorTask(EditorTextEditListener editListener, TextSticker result) {
        this.outer = editListener;
        this.result = result;
    }
}

package com.renlazo.photocutpaste.activities;

import app.listener.TextEditListener;
import app.preset.TextSticker;

/**
 * Opens the text dialog for a double-tapped text, from a Runnable on the UI thread.
 */
public final class EditorTextEditListener implements TextEditListener {
    public final MainEditorActivity activity;

    public EditorTextEditListener(MainEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextEdit(TextSticker sticker) {
        activity.runOnUiThread(new MainEditorTask(this, sticker));
    }
}

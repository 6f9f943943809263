package com.renlazo.photocutpaste.activities;

import callbacks.TextEditListener;

/**
 * Holds the activity; declares no callback methods of its own.
 */
public final class EditorTextEditListener implements TextEditListener {
    public final MainEditorActivity this$0;

    public EditorTextEditListener(MainEditorActivity activity) {
        this.this$0 = activity;
    }
}

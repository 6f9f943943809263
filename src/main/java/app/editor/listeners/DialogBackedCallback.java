/*
 * Holds a Dialog for an InsetCallback subclass and adds no behaviour beyond storing it.
 */
package app.editor.listeners;

import android.app.Dialog;

import app.inset.InsetCallback;

public final class DialogBackedCallback extends InsetCallback {

    public final Dialog dialog;

    public DialogBackedCallback(Dialog dialog) {
        this.dialog = dialog;
    }

}

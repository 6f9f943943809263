/*
 * Closes the image source dialog after running the optional close listener it was given; a null
 * listener is skipped and the dialog is still dismissed.
 */
package app.cutout;

import android.app.Dialog;
import android.view.View;

import app.editor.listeners.CloseManualCutClickListener;

public final class DialogCloseClick implements View.OnClickListener {
    public final View.OnClickListener closeListener;
    public final Dialog dialog;

    public DialogCloseClick(Dialog dialog, CloseManualCutClickListener closeListener) {
        this.closeListener = closeListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (closeListener != null) {
            closeListener.onClick(view);
        }
        dialog.dismiss();
    }
}

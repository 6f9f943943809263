/*
 * Dialog button handler that only dismisses the dialog, whichever button was pressed.
 */
package app.editor.listeners;

import android.content.DialogInterface;

public final class CloseDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

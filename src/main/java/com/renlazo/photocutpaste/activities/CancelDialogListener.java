/*
 * Dialog button handler that only dismisses its dialog; the reset confirmation uses it as its
 * cancel button, so the canvas is left as it was.
 */
package com.renlazo.photocutpaste.activities;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

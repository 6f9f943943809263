/*
 * Dialog button handler that only dismisses its dialog; the exit confirmation uses it as its
 * cancel button.
 */
package com.renlazo.photocutpaste.activities;

import android.content.DialogInterface;

public final class BackDialogCancelListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

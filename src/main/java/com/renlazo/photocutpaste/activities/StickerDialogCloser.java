/*
 * Click handler for the sticker dialog's back button: it closes an open llStickers panel, or
 * dismisses the dialog when that panel is already gone.
 */
package com.renlazo.photocutpaste.activities;

import android.app.Dialog;
import android.view.View;

import com.renlazo.photocutpaste.R;

public final class StickerDialogCloser implements View.OnClickListener {
    public final Dialog dialog;

    public StickerDialogCloser(StickerDialog stickerDialog) {
        this.dialog = stickerDialog;
    }

    @Override
    public final void onClick(View view) {
        if(this.dialog.findViewById(R.id.llStickers).getVisibility() == View.GONE) {
            this.dialog.dismiss();
        }
        else {
            this.dialog.findViewById(R.id.llStickers).setVisibility(View.GONE);
        }
    }
}

/*
 * Full-screen translucent dialog for picking stickers or backgrounds; its back key first closes an
 * open llStickers panel, unless the dialog was opened with fromGallery set.
 */
package com.renlazo.photocutpaste.activities;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.renlazo.photocutpaste.R;

public final class StickerDialog extends Dialog {
    public final boolean fromGallery;

    public StickerDialog(Context context, boolean fromGallery) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.fromGallery = fromGallery;
    }

    @Override
    public final void onBackPressed() {
        // Dialogs with fromGallery set skip the panel check and close directly.
        if(!this.fromGallery && this.findViewById(R.id.llStickers).getVisibility() == View.VISIBLE) {
            this.findViewById(R.id.llStickers).setVisibility(View.GONE);
            return;
        }

        super.onBackPressed();
    }
}

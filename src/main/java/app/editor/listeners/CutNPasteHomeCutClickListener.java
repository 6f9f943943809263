package app.editor.listeners;

import android.view.View;

import app.cutout.AppUtils;
import com.renlazo.photocutpaste.activities.CutNPasteHomeActivity;

/**
 * Opens the image picker with false; the save listener passes true instead. This one leaves the
 * home menu as it is.
 */
public final class CutNPasteHomeCutClickListener implements View.OnClickListener {
    public final CutNPasteHomeActivity activity;

    public CutNPasteHomeCutClickListener(final CutNPasteHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.openPlayStore(this.activity, false);
    }
}

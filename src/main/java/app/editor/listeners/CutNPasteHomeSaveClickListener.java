package app.editor.listeners;

import android.view.View;

import app.cutout.AppUtils;
import com.renlazo.photocutpaste.activities.CutNPasteHomeActivity;

/**
 * Hides the home menu, then opens the picker with true, unlike the cut and action listeners.
 */
public final class CutNPasteHomeSaveClickListener implements View.OnClickListener {
    public final CutNPasteHomeActivity activity;

    public CutNPasteHomeSaveClickListener(final CutNPasteHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CutNPasteHomeActivity.hideMenu(this.activity);
        AppUtils.openPlayStore(this.activity, true);
    }
}

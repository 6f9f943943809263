package app.editor.listeners;

import android.view.View;

import app.cutout.AppUtils;
import com.renlazo.photocutpaste.activities.CutNPasteHomeActivity;

/**
 * Hides the home menu, then opens the picker with false, the same flag the cut listener uses.
 */
public final class CutNPasteHomeActionClickListener implements View.OnClickListener {
    public final CutNPasteHomeActivity activity;

    public CutNPasteHomeActionClickListener(final CutNPasteHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CutNPasteHomeActivity.hideMenu(this.activity);
        AppUtils.openPlayStore(this.activity, false);
    }
}

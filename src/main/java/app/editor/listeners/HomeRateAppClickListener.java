package app.editor.listeners;

import android.view.View;

import app.cutout.AppUtils;
import com.renlazo.photocutpaste.activities.CutNPasteHomeActivity;

/**
 * Hides the home menu, then opens this app's Play Store page with true, unlike the more-apps listeners.
 */
public final class HomeRateAppClickListener implements View.OnClickListener {
    public final CutNPasteHomeActivity activity;

    public HomeRateAppClickListener(final CutNPasteHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CutNPasteHomeActivity.hideMenu(this.activity);
        AppUtils.openPlayStore(this.activity, true);
    }
}

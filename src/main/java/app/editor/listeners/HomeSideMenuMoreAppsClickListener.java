package app.editor.listeners;

import android.view.View;

import app.cutout.AppUtils;
import com.renlazo.photocutpaste.activities.CutNPasteHomeActivity;

/**
 * Hides the home menu, then opens the maker's Play Store page with false, like HomeMoreAppsClickListener.
 */
public final class HomeSideMenuMoreAppsClickListener implements View.OnClickListener {
    public final CutNPasteHomeActivity activity;

    public HomeSideMenuMoreAppsClickListener(final CutNPasteHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CutNPasteHomeActivity.hideMenu(this.activity);
        AppUtils.openPlayStore(this.activity, false);
    }
}

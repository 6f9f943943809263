package app.editor.listeners;

import android.view.View;

import app.cutout.AppUtils;
import com.renlazo.photocutpaste.activities.CutNPasteHomeActivity;

/**
 * Opens the maker's page in the Play Store (openPlayStore with false); the rate listener passes
 * true instead. This one leaves the home menu as it is.
 */
public final class HomeMoreAppsClickListener implements View.OnClickListener {
    public final CutNPasteHomeActivity activity;

    public HomeMoreAppsClickListener(final CutNPasteHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.openPlayStore(this.activity, false);
    }
}

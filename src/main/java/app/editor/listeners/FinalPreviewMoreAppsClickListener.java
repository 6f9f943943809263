/*
 * Click handler on the final preview screen that calls AppUtils.openPlayStore with false. It holds
 * only the activity it was built with and ignores the clicked view.
 */
package app.editor.listeners;

import android.view.View;

import com.renlazo.photocutpaste.activities.FinalImagePreviewActivity;

import app.cutout.AppUtils;

public final class FinalPreviewMoreAppsClickListener implements View.OnClickListener {
    /**
     * Activity passed to openPlayStore on every click.
     */
    public final FinalImagePreviewActivity activity;

    public FinalPreviewMoreAppsClickListener(FinalImagePreviewActivity activity) {
        this.activity = activity;
    }

    /**
     * Same as FinalPreviewRateAppClickListener except it passes false to openPlayStore.
     */
    @Override
    public final void onClick(View view) {
        AppUtils.openPlayStore(activity, false);
    }
}

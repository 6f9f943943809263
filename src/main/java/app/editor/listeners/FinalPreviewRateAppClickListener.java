/*
 * Click handler on the final preview screen that calls AppUtils.openPlayStore with true. Unlike
 * the home rate listener, it does not hide any menu first.
 */
package app.editor.listeners;

import android.view.View;

import com.renlazo.photocutpaste.activities.FinalImagePreviewActivity;

import app.cutout.AppUtils;

public final class FinalPreviewRateAppClickListener implements View.OnClickListener {
    /**
     * Activity passed to openPlayStore on every click.
     */
    public final FinalImagePreviewActivity activity;

    public FinalPreviewRateAppClickListener(FinalImagePreviewActivity activity) {
        this.activity = activity;
    }

    /**
     * Same as FinalPreviewMoreAppsClickListener except it passes true to openPlayStore.
     */
    @Override
    public final void onClick(View view) {
        AppUtils.openPlayStore(activity, true);
    }
}

package app.editor.listeners;

import android.view.View;

import com.renlazo.photocutpaste.activities.FinalImagePreviewActivity;

import app.cutout.AppUtils;

public final class ToggleFlagOffClickListener implements View.OnClickListener {
    public final FinalImagePreviewActivity activity;

    public ToggleFlagOffClickListener(FinalImagePreviewActivity activity) {
        this.activity = activity;
    }

    /**
     * Same as ToggleFlagOnClickListener except it passes false to openPlayStore.
     */
    @Override
    public final void onClick(View view) {
        AppUtils.openPlayStore(activity, false);
    }
}

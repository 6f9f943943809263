package app.editor.listeners;

import android.view.View;

import com.renlazo.photocutpaste.activities.FinalImagePreviewActivity;

import app.cutout.AppUtils;

public final class ToggleFlagOnClickListener implements View.OnClickListener {
    public final FinalImagePreviewActivity activity;

    public ToggleFlagOnClickListener(FinalImagePreviewActivity activity) {
        this.activity = activity;
    }

    /**
     * Same as ToggleFlagOffClickListener except it passes true to openPlayStore.
     */
    @Override
    public final void onClick(View view) {
        AppUtils.openPlayStore(activity, true);
    }
}

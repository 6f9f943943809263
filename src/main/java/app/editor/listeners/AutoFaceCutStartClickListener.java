package app.editor.listeners;

import android.view.View;

import com.renlazo.photocutpaste.activities.AutoFaceCutActivity;

/**
 * resultCode is set to 1 before handleResult runs, so handleResult sees 1.
 */
public final class AutoFaceCutStartClickListener implements View.OnClickListener {
    public final AutoFaceCutActivity activity;

    public AutoFaceCutStartClickListener(final AutoFaceCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.resultCode = 1;
        this.activity.handleResult();
    }
}

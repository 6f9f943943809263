package app.editor.listeners;

import android.view.View;

import com.renlazo.photocutpaste.activities.AutoFaceCutActivity;

/**
 * pendingAction is set to 1 before handleResult runs, so handleResult releases the native ad and
 * finishes.
 */
public final class AutoFaceCutCloseClickListener implements View.OnClickListener {
    public final AutoFaceCutActivity activity;

    public AutoFaceCutCloseClickListener(final AutoFaceCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.pendingAction = 1;
        this.activity.handleResult();
    }
}

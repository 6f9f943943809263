package app.editor.listeners;

import android.view.View;

import com.renlazo.photocutpaste.activities.ManualCutActivity;

public final class CloseManualCutClickListener implements View.OnClickListener {
    public final ManualCutActivity activity;

    public CloseManualCutClickListener(ManualCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Finishes without setting AppUtils.sharedBitmap or finishMode, unlike the confirm path.
        activity.finish();
    }
}

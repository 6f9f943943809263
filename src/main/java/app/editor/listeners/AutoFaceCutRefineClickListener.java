package app.editor.listeners;

import android.view.View;
import android.widget.Toast;

import com.renlazo.photocutpaste.R;
import com.renlazo.photocutpaste.activities.AutoFaceCutActivity;

public final class AutoFaceCutRefineClickListener implements View.OnClickListener {
    public final AutoFaceCutActivity activity;

    public AutoFaceCutRefineClickListener(AutoFaceCutActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {

        // Needs a loaded list and an index in [0, size); otherwise only a toast is shown and no
        // pending action is set.
        if (activity.images == null
                || activity.selectedIndex < 0
                || activity.selectedIndex >= activity.images.size()) {

            Toast.makeText(
                    activity,
                    activity.getString(R.string.face_load_error),
                    Toast.LENGTH_SHORT
            ).show();

            return;
        }

        // The pending action is assigned before handleResult() runs.
        activity.pendingAction = 3;
        activity.handleResult();
    }
}

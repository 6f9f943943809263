package app.editor.listeners;

import android.widget.Toast;

import com.renlazo.photocutpaste.R;
import com.renlazo.photocutpaste.activities.AutoFaceCutActivity;

public final class AutoFaceCutSavedNotifier implements Runnable {
    public final AutoFaceCutActivity owner;

    public AutoFaceCutSavedNotifier(AutoFaceCutActivity owner) {
        this.owner = owner;
    }

    /**
     * Must run on the UI thread because it shows a toast. pendingAction is set to 2 before
     * handleResult is called.
     */
    @Override
    public final void run() {
        Toast.makeText(this.owner, R.string.image_saved, Toast.LENGTH_SHORT).show();
        this.owner.pendingAction = 2;
        this.owner.handleResult();
    }
}

/*
 * Hides the body-detect screen's progress dialog if one exists and is showing; otherwise it does
 * nothing, so running it twice has no further effect.
 */
package app.editor.listeners;

import com.renlazo.photocutpaste.activities.BodyDetectActivity;

public final class DismissProgressRunnable implements Runnable {

    public final BodyDetectActivity activity;

    public DismissProgressRunnable(BodyDetectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (
                activity.progressDialog != null
                        && activity.progressDialog.isShowing()
        ) {
            activity.progressDialog.dismiss();
        }
    }
}

/*
 * Final step after a manual cut is saved, run on the UI thread. It closes the crop dialog, shows
 * the image saved toast, sets finishMode to 1, and then calls finishAndNavigate on the activity.
 */
package app.editor.listeners;

import com.renlazo.photocutpaste.R;
import com.renlazo.photocutpaste.activities.ManualCutActivity;

import app.cutout.GradientDialogs;

public final class ManualCutSavedRunnable implements Runnable
{
    public final ManualCutSaveClickListener.ManualCutSaveCallback callback;

    public ManualCutSavedRunnable(ManualCutSaveClickListener.ManualCutSaveCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void run()
    {
        callback.outer.dialog.dismiss();
        GradientDialogs.showToast(callback.outer.activity, R.string.image_saved);
        // finishMode is assigned before finishAndNavigate is called, so any read of it during that
        // call already sees 1.
        callback.outer.activity.finishMode = 1;
        ManualCutActivity.finishAndNavigate(callback.outer.activity);
    }
}

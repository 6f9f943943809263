/*
 * Save button handler for ManualCutActivity's crop dialog. It builds a blurred mask from the crop
 * view, using the dialog's edge softness slider, and gives it to a BitmapSaveTask. When the task
 * reports the saved image, ManualCutSaveCallback hands the finishing steps to
 * ManualCutSavedRunnable on the UI thread.
 */
package app.editor.listeners;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;

import com.renlazo.photocutpaste.activities.ManualCutActivity;

import app.binding.AfterCropDialogBinding;
import app.cutout.SaveCallback;
import app.tasks.BitmapSaveTask;

public final class ManualCutSaveClickListener implements View.OnClickListener
{
    public final ManualCutActivity activity;
    public final Dialog dialog;
    public final AfterCropDialogBinding panel;

    public ManualCutSaveClickListener(Dialog dialog, ManualCutActivity activity, AfterCropDialogBinding panel)
    {
        this.activity = activity;
        this.dialog = dialog;
        this.panel = panel;
    }

    @Override
    public void onClick(View v)
    {
        // The mask is built on the clicking thread before execute is called, so moving the slider
        // after the click does not change this save.
        new BitmapSaveTask(activity, true, null, new ManualCutSaveClickListener.ManualCutSaveCallback(this)).execute(this.activity.binding.cropImageView.buildBlurredMask(panel.edgeSoftnessSeekBar.getProgress()));
    }

    /**
     * Reports the save back to the listener. The saved Uri is not passed on; only the outer
     * listener's dialog and activity are used afterwards.
     */
    public final class ManualCutSaveCallback implements SaveCallback
    {
        public final ManualCutSaveClickListener outer;

        ManualCutSaveCallback(ManualCutSaveClickListener outer)
        {
            this.outer = outer;
        }

        @Override
        public void onSaved(Uri savedUri)
        {
            // The dialog dismissal, toast and navigation are posted through runOnUiThread, so they
            // run on the UI thread whatever thread delivers onSaved.
            this.outer.activity.runOnUiThread(new ManualCutSavedRunnable(this));
        }
    }
}

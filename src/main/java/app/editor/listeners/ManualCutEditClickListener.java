/*
 * Confirms a manual cut from the after-crop dialog. It builds a blurred mask bitmap from the crop
 * view, publishes it in AppUtils.sharedBitmap, flags NewEditScreen to refresh its bitmap, closes
 * the dialog, and leaves the activity with finish mode 3.
 */
package app.editor.listeners;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import com.renlazo.photocutpaste.activities.ManualCutActivity;
import com.renlazo.photocutpaste.activities.NewEditScreen;

import app.binding.AfterCropDialogBinding;
import app.cutout.AppUtils;

public final class ManualCutEditClickListener implements View.OnClickListener {
    public final ManualCutActivity activity;
    public final AfterCropDialogBinding panel;
    public final Dialog dialog;

    public ManualCutEditClickListener(Dialog dialog, ManualCutActivity activity, AfterCropDialogBinding panel) {
        this.activity = activity;
        this.panel = panel;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The softness is read from the edge softness seek bar when the button is clicked, so the
        // mask uses the bar's current position.
        AppUtils.sharedBitmap = activity.binding.cropImageView.buildBlurredMask(panel.edgeSoftnessSeekBar.getProgress());
        Log.d("PHOTO_CUT", "onClick: " + AppUtils.sharedBitmap);
        NewEditScreen.needsBitmapUpdate = true;
        dialog.dismiss();
        activity.finishMode = 3;
        ManualCutActivity.finishAndNavigate(activity);
    }
}

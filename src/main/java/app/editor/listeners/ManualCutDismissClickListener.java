package app.editor.listeners;

import android.app.Dialog;
import android.view.View;

import com.renlazo.photocutpaste.activities.ManualCutActivity;

public final class ManualCutDismissClickListener implements View.OnClickListener
{
    public final ManualCutActivity activity;
    public final Dialog dialog;

    public ManualCutDismissClickListener(ManualCutActivity activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        // The dialog is closed, then the path is reset so the user can draw again.
        dialog.dismiss();
        ManualCutActivity.resetCropView(activity);
    }
}

package app.editor.listeners;

import android.app.Dialog;
import android.view.View;

import com.renlazo.photocutpaste.activities.ManualCutActivity;

public final class ManualCutDismissClickListener implements View.OnClickListener
{
    public final ManualCutActivity activity;
    public final Dialog dialog;

    public ManualCutDismissClickListener(ManualCutActivity session, Dialog dialog)
    {
        this.activity = session;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View me)
    {
        // The dialog is closed, then the path is reset so the user can draw again.
        dialog.dismiss();
        ManualCutActivity.resetCropView(activity);
    }
}

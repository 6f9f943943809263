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
        // The dialog is closed before continuing, so the next step runs without it on screen.
        dialog.dismiss();
        ManualCutActivity.continueWithoutSaving(activity);
    }
}

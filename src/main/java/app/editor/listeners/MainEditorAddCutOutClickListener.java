package app.editor.listeners;

import android.view.View;

import com.renlazo.photocutpaste.activities.MainEditorActivity;

public final class MainEditorAddCutOutClickListener implements View.OnClickListener
{
    public final MainEditorActivity activity;

    public MainEditorAddCutOutClickListener(MainEditorActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // No ids and choose set: the dialog lists the saved cut-outs, and the pick is added as an element.
        activity.showStickerDialog(null, false, true);
    }
}

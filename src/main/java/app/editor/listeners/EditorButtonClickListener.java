package app.editor.listeners;

import android.view.View;

import com.renlazo.photocutpaste.activities.MainEditorActivity;

public final class EditorButtonClickListener implements View.OnClickListener
{
    public final MainEditorActivity activity;

    public EditorButtonClickListener(MainEditorActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Passes null with the flags false then true; showStickerDialog decides what they mean.
        activity.showStickerDialog(null, false, true);
    }
}

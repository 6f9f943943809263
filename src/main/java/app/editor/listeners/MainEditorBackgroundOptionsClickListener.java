package app.editor.listeners;

import android.view.View;

import com.renlazo.photocutpaste.activities.MainEditorActivity;

public final class MainEditorBackgroundOptionsClickListener implements View.OnClickListener
{
    public final MainEditorActivity activity;

    public MainEditorBackgroundOptionsClickListener(MainEditorActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Every option panel is hidden first, so only the background options row is left showing
        // after the click.
        MainEditorActivity.hideAllOptions(activity);
        activity.binding.layoutBackgroundOptions.setVisibility(View.VISIBLE);
    }
}

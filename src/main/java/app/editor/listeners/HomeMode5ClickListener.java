package app.editor.listeners;

import android.view.View;

import com.renlazo.photocutpaste.activities.CutNPasteHomeActivity;

public final class HomeMode5ClickListener implements View.OnClickListener
{
    public final CutNPasteHomeActivity activity;

    public HomeMode5ClickListener(CutNPasteHomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v)
    {
        CutNPasteHomeActivity.hideMenu(activity);
        // Menu hidden, option 5 chosen, then the screen for that option opened.
        activity.selectedOption = 5;
        CutNPasteHomeActivity.openSelectedScreen(activity);
    }
}

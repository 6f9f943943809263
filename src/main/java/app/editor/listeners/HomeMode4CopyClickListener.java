package app.editor.listeners;

import android.view.View;

import com.renlazo.photocutpaste.activities.CutNPasteHomeActivity;

public final class HomeMode4CopyClickListener implements View.OnClickListener
{
    public final CutNPasteHomeActivity activity;

    public HomeMode4CopyClickListener(CutNPasteHomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        CutNPasteHomeActivity.hideMenu(activity);
        // Same steps as HomeMode4ClickListener: hide the menu, choose option 4, then open that
        // screen.
        activity.selectedOption = 4;
        CutNPasteHomeActivity.openSelectedScreen(activity);
    }
}

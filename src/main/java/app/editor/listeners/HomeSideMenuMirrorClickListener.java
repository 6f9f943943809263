package app.editor.listeners;

import android.view.View;

import com.renlazo.photocutpaste.activities.CutNPasteHomeActivity;

public final class HomeSideMenuMirrorClickListener implements View.OnClickListener
{
    public final CutNPasteHomeActivity activity;

    public HomeSideMenuMirrorClickListener(CutNPasteHomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        CutNPasteHomeActivity.hideMenu(activity);
        // Same steps as HomeMirrorClickListener: hide the menu, choose option 4, then open that
        // screen.
        activity.selectedOption = 4;
        CutNPasteHomeActivity.openSelectedScreen(activity);
    }
}

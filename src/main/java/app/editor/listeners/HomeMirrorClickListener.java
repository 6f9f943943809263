/*
 * Home screen click handler that hides the menu, stores option 4 as the selected option, and then
 * asks the activity to open the selected screen.
 */
package app.editor.listeners;

import android.view.View;

import com.renlazo.photocutpaste.activities.CutNPasteHomeActivity;

public final class HomeMirrorClickListener implements View.OnClickListener
{
    public final CutNPasteHomeActivity activity;

    public HomeMirrorClickListener(CutNPasteHomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        CutNPasteHomeActivity.hideMenu(activity);
        // This is the same value that HomeSideMenuMirrorClickListener sets, so both controls go
        // through identical steps.
        activity.selectedOption = 4;
        CutNPasteHomeActivity.openSelectedScreen(activity);
    }
}

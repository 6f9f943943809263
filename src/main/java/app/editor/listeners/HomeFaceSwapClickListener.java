/*
 * Home screen click handler for face swap. It stores option 5, the same value that
 * HomeSideMenuFaceSwapClickListener stores.
 */
package app.editor.listeners;

import android.view.View;

import com.renlazo.photocutpaste.activities.CutNPasteHomeActivity;

public final class HomeFaceSwapClickListener implements View.OnClickListener
{
    public final CutNPasteHomeActivity activity;

    public HomeFaceSwapClickListener(CutNPasteHomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v)
    {
        CutNPasteHomeActivity.hideMenu(activity);
        // Menu hidden, option 5 chosen, then the screen for that option opened.
        activity.selectedOption = 5;
        // Called after selectedOption is set, with the activity as its only argument.
        CutNPasteHomeActivity.openSelectedScreen(activity);
    }
}

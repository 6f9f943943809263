/*
 * Side-menu handler for option 3: it hides the home activity's menu, stores 3 in the activity's
 * shared selectedOption field, and then asks that same activity to open the screen for the stored
 * option.
 */
package app.editor.listeners;

import android.view.View;

import com.renlazo.photocutpaste.activities.CutNPasteHomeActivity;

public final class HomeSideMenuMyCollectionClickListener implements View.OnClickListener
{
    public final CutNPasteHomeActivity activity;

    public HomeSideMenuMyCollectionClickListener(CutNPasteHomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        CutNPasteHomeActivity.hideMenu(activity);
        // Same steps as HomeMyCollectionClickListener: hide the menu, choose option 3, then open that
        // screen.
        activity.selectedOption = 3;
        CutNPasteHomeActivity.openSelectedScreen(activity);
    }
}

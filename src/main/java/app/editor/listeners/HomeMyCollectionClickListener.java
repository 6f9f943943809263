/*
 * Home screen click handler that closes the menu, records option 3 as the selected option, and
 * then asks the activity to open the selected screen.
 */
package app.editor.listeners;

import android.view.View;

import com.renlazo.photocutpaste.activities.CutNPasteHomeActivity;

public final class HomeMyCollectionClickListener implements View.OnClickListener
{
    public final CutNPasteHomeActivity activity;

    public HomeMyCollectionClickListener(CutNPasteHomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v)
    {
        CutNPasteHomeActivity.hideMenu(activity);
        // The mirror listeners set 4 here before the same openSelectedScreen call; the number is
        // the only thing that separates the buttons.
        activity.selectedOption = 3;
        CutNPasteHomeActivity.openSelectedScreen(activity);
    }
}

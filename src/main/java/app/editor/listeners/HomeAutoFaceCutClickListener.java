/*
 * Home screen click handler for the auto face cut entry. It hides the menu, records option 8 on
 * the activity and then asks the activity to open the matching screen.
 */
package app.editor.listeners;

import android.view.View;

import com.renlazo.photocutpaste.activities.CutNPasteHomeActivity;

public final class HomeAutoFaceCutClickListener implements View.OnClickListener {
    public final CutNPasteHomeActivity activity;

    public HomeAutoFaceCutClickListener(CutNPasteHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Uses the same option value 8 as HomeSideMenuAutoFaceCutClickListener, so both handlers behave
        // identically.
        CutNPasteHomeActivity.hideMenu(activity);
        activity.selectedOption = 8;
        CutNPasteHomeActivity.openSelectedScreen(activity);
    }
}

/*
 * Side menu click handler for manual cut. It closes the home menu and opens the screen tied to
 * option 2 through CutNPasteHomeActivity's static helpers, and keeps no state beyond the activity.
 */
package app.editor.listeners;

import android.view.View;

import com.renlazo.photocutpaste.activities.CutNPasteHomeActivity;

public final class HomeSideMenuManualCutClickListener implements View.OnClickListener {
    public final CutNPasteHomeActivity activity;
    public HomeSideMenuManualCutClickListener(CutNPasteHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CutNPasteHomeActivity.hideMenu(activity);
        // Same steps as HomeManualCutClickListener: menu hidden, option 2 stored, then the screen
        // opened.
        activity.selectedOption = 2;
        CutNPasteHomeActivity.openSelectedScreen(activity);
    }
}

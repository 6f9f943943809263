/*
 * Home screen handler for the manual cut entry. It hides the menu and opens the screen for option
 * 2, using the same steps and value as HomeSideMenuManualCutClickListener.
 */
package app.editor.listeners;

import android.view.View;

import com.renlazo.photocutpaste.activities.CutNPasteHomeActivity;

public final class HomeManualCutClickListener implements View.OnClickListener {
    public final CutNPasteHomeActivity activity;
    public HomeManualCutClickListener(CutNPasteHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CutNPasteHomeActivity.hideMenu(activity);
        // Option 2 is stored before openSelectedScreen, which is given only the activity.
        activity.selectedOption = 2;
        CutNPasteHomeActivity.openSelectedScreen(activity);
    }
}

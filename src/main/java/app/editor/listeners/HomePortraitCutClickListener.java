/*
 * Home screen click handler for the portrait cut entry. It hides the menu, records option 6 on the
 * activity and then asks the activity to open the matching screen.
 */
package app.editor.listeners;

import android.view.View;

import com.renlazo.photocutpaste.activities.CutNPasteHomeActivity;

public final class HomePortraitCutClickListener implements View.OnClickListener {
    public final CutNPasteHomeActivity activity;

    public HomePortraitCutClickListener(CutNPasteHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Uses the same option value 6 as HomeSideMenuPortraitCutClickListener, so both handlers behave
        // identically.
        CutNPasteHomeActivity.hideMenu(activity);
        activity.selectedOption = 6;
        CutNPasteHomeActivity.openSelectedScreen(activity);
    }
}

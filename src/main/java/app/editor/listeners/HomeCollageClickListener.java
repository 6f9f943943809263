/*
 * Handles taps on the home collage entry through CutNPasteHomeActivity's static helpers, and holds
 * no state beyond the activity.
 */
package app.editor.listeners;

import android.view.View;

import com.renlazo.photocutpaste.activities.CutNPasteHomeActivity;

public final class HomeCollageClickListener implements View.OnClickListener {
    public final CutNPasteHomeActivity activity;
    public HomeCollageClickListener(CutNPasteHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CutNPasteHomeActivity.hideMenu(activity);
        // Same steps as HomeSideMenuCollageClickListener: menu hidden, option 1 stored, then the screen
        // opened.
        activity.selectedOption = 1;
        CutNPasteHomeActivity.openSelectedScreen(activity);
    }
}

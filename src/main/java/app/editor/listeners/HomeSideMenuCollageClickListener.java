/*
 * Side menu handler for the collage entry that matches HomeCollageClickListener step for step. It
 * hides the home menu, stores option 1 and opens the screen through the activity's static helper.
 */
package app.editor.listeners;

import android.view.View;

import com.renlazo.photocutpaste.activities.CutNPasteHomeActivity;

public final class HomeSideMenuCollageClickListener implements View.OnClickListener {
    public final CutNPasteHomeActivity activity;
    public HomeSideMenuCollageClickListener(CutNPasteHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CutNPasteHomeActivity.hideMenu(activity);
        // Option 1 is stored before openSelectedScreen, which is given only the activity.
        activity.selectedOption = 1;
        CutNPasteHomeActivity.openSelectedScreen(activity);
    }
}

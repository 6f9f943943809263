/*
 * Side-menu handler for option 6: it hides the home activity's menu, writes 6 into the activity's
 * selectedOption field, and then calls openSelectedScreen on that same activity, in that order.
 */
package app.editor.listeners;

import android.view.View;

import com.renlazo.photocutpaste.activities.CutNPasteHomeActivity;

public final class HomeSideMenuPortraitCutClickListener implements View.OnClickListener {
    public final CutNPasteHomeActivity activity;

    public HomeSideMenuPortraitCutClickListener(CutNPasteHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CutNPasteHomeActivity.hideMenu(activity);
        // Uses the same option value 6 as HomePortraitCutClickListener, so both handlers behave
        // identically.
        activity.selectedOption = 6;
        CutNPasteHomeActivity.openSelectedScreen(activity);
    }
}

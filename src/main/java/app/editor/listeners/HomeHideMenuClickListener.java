/*
 * Holds a CutNPasteHomeActivity and forwards each click to the static hideMenu helper, ignoring
 * the clicked view.
 */
package app.editor.listeners;

import android.view.View;

import com.renlazo.photocutpaste.activities.CutNPasteHomeActivity;

/**
 * A tap only hides the home menu.
 */
public final class HomeHideMenuClickListener implements View.OnClickListener {

    /**
     * Activity whose menu is hidden, fixed at construction.
     */
    public final CutNPasteHomeActivity activity;

    public HomeHideMenuClickListener(CutNPasteHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CutNPasteHomeActivity.hideMenu(this.activity);
    }
}

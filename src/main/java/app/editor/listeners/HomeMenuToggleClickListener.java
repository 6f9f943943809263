/*
 * Toggles the home screen's side menu holder on each tap after first calling hideMenu. The
 * activity is the only state it holds.
 */
package app.editor.listeners;

import android.view.View;

import com.renlazo.photocutpaste.activities.CutNPasteHomeActivity;

public final class HomeMenuToggleClickListener implements View.OnClickListener {
    public final CutNPasteHomeActivity activity;
    public HomeMenuToggleClickListener(CutNPasteHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // This runs before the visibility is read, so the toggle below sees whatever state
        // hideMenu leaves.
        CutNPasteHomeActivity.hideMenu(activity);
        // VISIBLE becomes GONE; any other state, INVISIBLE included, becomes VISIBLE.
        activity.binding.sideMenuHolderLayout.setVisibility(activity.binding.sideMenuHolderLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}

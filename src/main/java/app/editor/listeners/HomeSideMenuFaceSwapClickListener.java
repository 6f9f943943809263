/*
 * Handles the face-swap entry in the home side menu. In order, it hides the menu, stores 5 as the
 * activity's selected option, and opens the screen selected for that option.
 */
package app.editor.listeners;

import android.view.View;

import com.renlazo.photocutpaste.activities.CutNPasteHomeActivity;

public final class HomeSideMenuFaceSwapClickListener implements View.OnClickListener {
    public final CutNPasteHomeActivity activity;

    public HomeSideMenuFaceSwapClickListener(CutNPasteHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CutNPasteHomeActivity.hideMenu(activity);
        activity.selectedOption = 5;
        CutNPasteHomeActivity.openSelectedScreen(activity);
    }
}

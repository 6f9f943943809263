package app.editor.listeners;

import android.view.View;

import com.renlazo.photocutpaste.activities.CutNPasteHomeActivity;

public final class HomeModeOneAltClickListener implements View.OnClickListener {
    public final CutNPasteHomeActivity activity;
    public HomeModeOneAltClickListener(CutNPasteHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CutNPasteHomeActivity.hideMenu(activity);
        // Same steps as HomeModeOneClickListener: menu hidden, option 1 stored, then the screen
        // opened.
        activity.selectedOption = 1;
        CutNPasteHomeActivity.openSelectedScreen(activity);
    }
}

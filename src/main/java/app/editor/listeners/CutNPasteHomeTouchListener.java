package app.editor.listeners;

import android.view.View;

import com.renlazo.photocutpaste.activities.CutNPasteHomeActivity;

/**
 * Despite the name, this is a click listener, and a tap only hides the home menu.
 */
public final class CutNPasteHomeTouchListener implements View.OnClickListener {

    public final CutNPasteHomeActivity activity;

    public CutNPasteHomeTouchListener(CutNPasteHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CutNPasteHomeActivity.hideMenu(this.activity);
    }
}

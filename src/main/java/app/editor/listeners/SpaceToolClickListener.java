/*
 * Opens the shared slider panel set up for spacing: other option panels are hidden, and the panel
 * is shown, titled and configured.
 */
package app.editor.listeners;

import android.view.View;

import com.renlazo.photocutpaste.R;
import com.renlazo.photocutpaste.activities.MainEditorActivity;

public final class SpaceToolClickListener implements View.OnClickListener {
    public final MainEditorActivity activity;
    public SpaceToolClickListener(MainEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // hideAllOptions runs first so that only this panel is visible once it is made VISIBLE
        // below.
        MainEditorActivity.hideAllOptions(activity);
        activity.binding.commonSeekbarOptionLayout.setVisibility(View.VISIBLE);
        activity.binding.commonSeekbarTitleTextView.setText(R.string.space);
        // The space panel's slider gets the space label and a max of 100, and seekBarMode becomes
        // 3.
        activity.binding.commonSeekbarView.setMax(100);
        activity.seekBarMode = 3;
    }
}

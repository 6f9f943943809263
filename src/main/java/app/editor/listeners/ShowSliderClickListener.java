package app.editor.listeners;

import android.view.View;

import com.renlazo.photocutpaste.activities.MainEditorActivity;

public final class ShowSliderClickListener implements View.OnClickListener {
    public final MainEditorActivity activity;
    public ShowSliderClickListener(MainEditorActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        // Hides the other option panels before the slider panel is shown.
        MainEditorActivity.hideAllOptions(activity);
        activity.binding.shadowOptionsLayout.setVisibility(View.VISIBLE);
    }
}

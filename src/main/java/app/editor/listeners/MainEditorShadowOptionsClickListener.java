/*
 * Click handler that calls the activity's static hideAllOptions and then shows
 * binding.shadowOptionsLayout, holding nothing but the activity it was built with.
 */
package app.editor.listeners;

import android.view.View;

import com.renlazo.photocutpaste.activities.MainEditorActivity;

public final class MainEditorShadowOptionsClickListener implements View.OnClickListener {
    public final MainEditorActivity activity;
    public MainEditorShadowOptionsClickListener(MainEditorActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        // Hides the other option panels before the shadow panel is shown.
        MainEditorActivity.hideAllOptions(activity);
        // Because this runs after hideAllOptions, that call cannot undo it on this click.
        activity.binding.shadowOptionsLayout.setVisibility(View.VISIBLE);
    }
}

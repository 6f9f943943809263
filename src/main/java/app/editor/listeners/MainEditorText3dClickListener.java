/*
 * Click handler that runs the activity's static hideAllOptions and then shows
 * binding.text3dLayout, keeping nothing but the activity reference.
 */
package app.editor.listeners;

import android.view.View;

import com.renlazo.photocutpaste.activities.MainEditorActivity;

public final class MainEditorText3dClickListener implements View.OnClickListener {
    public final MainEditorActivity activity;
    public MainEditorText3dClickListener(MainEditorActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        // Hides the other option panels before the 3D panel is shown.
        MainEditorActivity.hideAllOptions(activity);
        // Because this runs after hideAllOptions, that call cannot undo it on this click.
        activity.binding.text3dLayout.setVisibility(View.VISIBLE);
    }
}

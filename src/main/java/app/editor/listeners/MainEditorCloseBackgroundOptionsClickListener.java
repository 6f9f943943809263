/*
 * Closes the background options overlay. MainEditorBackgroundOptionsClickListener is the opening
 * step: it hides the other panels and makes this overlay VISIBLE.
 */
package app.editor.listeners;

import android.view.View;

import com.renlazo.photocutpaste.activities.MainEditorActivity;

public final class MainEditorCloseBackgroundOptionsClickListener implements View.OnClickListener {
    public final MainEditorActivity activity;

    public MainEditorCloseBackgroundOptionsClickListener(MainEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // GONE also removes the overlay from layout, unlike INVISIBLE.
        activity.binding.layoutBackgroundOptions.setVisibility(View.GONE);
    }
}

/*
 * Opens the add-text dialog on the UI thread when the editor's add-text button is clicked.
 */
package app.editor.listeners;

import android.view.View;

import com.renlazo.photocutpaste.activities.MainEditorActivity;

public final class MainEditorAddTextClickListener implements View.OnClickListener {
    public final MainEditorActivity activity;

    public MainEditorAddTextClickListener(MainEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // runOnUiThread runs the lambda at once if the click already arrives on the UI thread, and
        // posts it to that thread otherwise.
        activity.runOnUiThread(() -> MainEditorActivity.showAddTextDialog(activity, null));
    }
}

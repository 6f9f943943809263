/*
 * Opens the language chooser screen for a result when the home screen's language control is
 * clicked.
 */
package app.editor.listeners;

import android.content.Intent;
import android.view.View;

import com.renlazo.photocutpaste.activities.ChooseLanguageActivity;
import com.renlazo.photocutpaste.activities.CutNPasteHomeActivity;

public final class CutNPasteChooseLanguageClickListener implements View.OnClickListener {
    public final CutNPasteHomeActivity activity;

    public CutNPasteChooseLanguageClickListener(CutNPasteHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The chosen result comes back to the home activity tagged with request code 539.
        this.activity.startActivityForResult(new Intent(this.activity, ChooseLanguageActivity.class), 539);
    }
}

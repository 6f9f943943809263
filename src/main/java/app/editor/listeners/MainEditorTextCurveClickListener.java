package app.editor.listeners;

import android.view.View;

import com.renlazo.photocutpaste.activities.MainEditorActivity;

import app.preset.TextSticker;

public final class MainEditorTextCurveClickListener implements View.OnClickListener {
    public final MainEditorActivity activity;

    public MainEditorTextCurveClickListener(MainEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Panels close first in every case.
        MainEditorActivity.hideAllOptions(this.activity);
        // Only a selected TextSticker opens the curve bar, preset from its curve value properties.alpha. A
        // null selection fails instanceof and does nothing more.
        if (this.activity.stickerCanvas.getSelectedElement() instanceof TextSticker) {
            TextSticker selectedSticker = (TextSticker) this.activity.stickerCanvas.getSelectedElement();
            this.activity.binding.textCurveLayout.setVisibility(View.VISIBLE);
            this.activity.binding.textCurveSeekbar.setProgress(selectedSticker.properties.alpha);
        }
    }
}

/*
 * Hides the option panels, then resets the selected canvas element. An image sticker gets
 * applyFilter(0, 1) and a text sticker gets setColor(0), followed by a redraw.
 */
package app.editor.listeners;

import android.view.View;

import app.preset.EditableSticker;
import app.preset.TextSticker;
import com.renlazo.photocutpaste.activities.MainEditorActivity;

public final class ElementResetClickListener implements View.OnClickListener {
    public final MainEditorActivity activity;

    public ElementResetClickListener(final MainEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MainEditorActivity.hideAllOptions(this.activity);
        // With no selection, only the panels are hidden.
        if (this.activity.stickerCanvas.getSelectedElement() != null) {
            if (this.activity.stickerCanvas.getSelectedElement() instanceof EditableSticker) {
                ((EditableSticker)this.activity.stickerCanvas.getSelectedElement()).applyFilter(0, 1);
            }
            else {
                if (!(this.activity.stickerCanvas.getSelectedElement() instanceof TextSticker)) {
                    // Other element types return here and skip the invalidate.
                    return;
                }
                ((TextSticker)this.activity.stickerCanvas.getSelectedElement()).setColor(0);
            }
            // The redraw happens only after one of the two resets has run.
            this.activity.stickerCanvas.invalidate();
        }
    }
}

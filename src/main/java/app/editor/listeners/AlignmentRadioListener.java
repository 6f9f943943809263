/*
 * Applies the checked alignment radio button to the text sticker selected on the editor canvas,
 * then requests a redraw. Right maps to ALIGN_OPPOSITE, left to ALIGN_NORMAL and center to
 * ALIGN_CENTER.
 */
package app.editor.listeners;

import android.text.Layout;
import android.widget.RadioGroup;

import app.preset.CanvasElement;
import app.preset.TextSticker;
import com.renlazo.photocutpaste.R;
import com.renlazo.photocutpaste.activities.MainEditorActivity;

public final class AlignmentRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final MainEditorActivity activity;

    public AlignmentRadioListener(final MainEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        final CanvasElement selectedElement = this.activity.stickerCanvas.getSelectedElement();
        // A null selection also fails instanceof. So with nothing selected, or with a non-text
        // element selected, nothing changes and no redraw is posted.
        if (selectedElement instanceof TextSticker) {
            switch (checkedId) {
                case R.id.radio_align_right: {
                    ((TextSticker)selectedElement).alignment = Layout.Alignment.ALIGN_OPPOSITE;
                    break;
                }
                case R.id.radio_align_left: {
                    ((TextSticker)selectedElement).alignment = Layout.Alignment.ALIGN_NORMAL;
                    break;
                }
                case R.id.radio_align_center: {
                    ((TextSticker)selectedElement).alignment = Layout.Alignment.ALIGN_CENTER;
                    break;
                }
                // An unknown id keeps the current alignment, but the text sticker is still redrawn
                // below.
                default:
                    break;
            }
            this.activity.stickerCanvas.postInvalidate();
        }
    }
}

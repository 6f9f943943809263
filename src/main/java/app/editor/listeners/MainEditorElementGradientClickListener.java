/*
 * Applies a gradient from the gradient dialog to the selected canvas element. After closing the
 * option panels, it opens the dialog only when an element is selected. The confirm listener reads
 * the shared GradientDialogs.gradientSettings and passes it to setGradient on a TextSticker or an
 * EditableSticker, then invalidates the canvas.
 */
package app.editor.listeners;

import android.util.Log;
import android.view.View;

import app.cutout.GradientDialogs;
import app.preset.CanvasElement;
import app.preset.EditableSticker;
import app.preset.GradientStyle;
import app.preset.TextSticker;
import com.renlazo.photocutpaste.activities.MainEditorActivity;

public final class MainEditorElementGradientClickListener implements View.OnClickListener {
    public final MainEditorActivity activity;

    public MainEditorElementGradientClickListener(final MainEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MainEditorActivity.hideAllOptions(this.activity);
        if (this.activity.stickerCanvas.getSelectedElement() != null) {
            GradientDialogs.showGradientDialog(this.activity, new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The shared gradientDrawable only signals that a gradient exists; the element
                    // receives the settings object, not the drawable.
                    if (GradientDialogs.gradientDrawable != null) {
                        Log.d("FadeMove","onClick: Got the gradient drawable from the gradient dialog ");
                        final GradientStyle gradientSettings = GradientDialogs.gradientSettings;
                        // The element is read again at confirm time rather than captured when the
                        // dialog was opened.
                        final CanvasElement selectedElement = MainEditorElementGradientClickListener.this.activity.stickerCanvas.getSelectedElement();
                        Log.d("FadeMove","onClick: The bgGradient is : "+gradientSettings);
                        Log.d("FadeMove","onClick: the selected element is : "+selectedElement);
                        if (selectedElement instanceof TextSticker) {
                            Log.d("FadeMove","onClick: Setting on a EditTexts");
                            ((TextSticker)selectedElement).setGradient(gradientSettings);
                        }
                        else {
                            // Other element types return before the invalidate, leaving the canvas
                            // as it was.
                            if (!(selectedElement instanceof EditableSticker)) {
                                return;
                            }
                            Log.d("FadeMove","onClick: Setting on a EditCharacters");
                            ((EditableSticker)selectedElement).setGradient(gradientSettings);
                        }
                        MainEditorElementGradientClickListener.this.activity.stickerCanvas.invalidate();
                    }
                }
            });
        }
    }
}

/*
 * Shows a horizontal colour strip for the selected canvas element and applies the chosen colour to
 * it. Position 0 of the ColorAdapter opens the full colour picker, whose callback applies the
 * picked colour. Any other position applies that position's colour directly. In both cases an
 * EditableSticker gets the colour through applyFilter with 2, a TextSticker gets it through
 * setColor, and then the canvas is invalidated.
 */
package app.editor.listeners;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ColorAdapter;
import app.callback.ColorPickCallback;
import app.cutout.GradientDialogs;
import app.preset.EditableSticker;
import app.preset.TextSticker;
import com.renlazo.photocutpaste.activities.MainEditorActivity;

public final class MainEditorElementColorClickListener implements View.OnClickListener {
    public final MainEditorActivity activity;

    public MainEditorElementColorClickListener(final MainEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Every panel is closed before the strip is shown; with nothing selected, the click only
        // closes panels.
        MainEditorActivity.hideAllOptions(this.activity);
        if (this.activity.stickerCanvas.getSelectedElement() != null) {
            this.activity.binding.recyclerViewForFontNColor.setVisibility(View.VISIBLE);
            // A new layout manager and adapter replace whatever the shared recycler view held
            // before.
            final LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity, RecyclerView.HORIZONTAL, false);
            this.activity.binding.recyclerViewForFontNColor.setLayoutManager(layoutManager);
            final ColorAdapter colorAdapter = new ColorAdapter() {
                @Override
                public final void onColorSelected(int position, int color) {
                    // Position 0 is reserved for the custom picker, so its color argument is
                    // ignored here.
                    if (position == 0) {
                        GradientDialogs.showColorPicker(MainEditorElementColorClickListener.this.activity, new ColorPickCallback() {
                            @Override
                            public final void onColorPicked(int pickedColor) {
                                // The selection is read again when the colour arrives, so the
                                // colour goes to whatever element is selected at that moment,
                                // which need not be the one selected when the strip opened.
                                if (MainEditorElementColorClickListener.this.activity.stickerCanvas.getSelectedElement() instanceof EditableSticker) {
                                    ((EditableSticker)MainEditorElementColorClickListener.this.activity.stickerCanvas.getSelectedElement()).applyFilter(pickedColor, 2);
                                }
                                else {
                                    // Any other element type returns here and skips the
                                    // invalidate.
                                    if (!(MainEditorElementColorClickListener.this.activity.stickerCanvas.getSelectedElement() instanceof TextSticker)) {
                                        return;
                                    }
                                    ((TextSticker)MainEditorElementColorClickListener.this.activity.stickerCanvas.getSelectedElement()).setColor(pickedColor);
                                }
                                MainEditorElementColorClickListener.this.activity.stickerCanvas.invalidate();
                            }
                        });
                    }
                    else {
                        // This is the same dispatch as in the picker callback, but with the
                        // strip's own colour.
                        if (MainEditorElementColorClickListener.this.activity.stickerCanvas.getSelectedElement() instanceof EditableSticker) {
                            ((EditableSticker)MainEditorElementColorClickListener.this.activity.stickerCanvas.getSelectedElement()).applyFilter(color, 2);
                        }
                        else {
                            if (!(MainEditorElementColorClickListener.this.activity.stickerCanvas.getSelectedElement() instanceof TextSticker)) {
                                return;
                            }
                            ((TextSticker)MainEditorElementColorClickListener.this.activity.stickerCanvas.getSelectedElement()).setColor(color);
                        }
                        MainEditorElementColorClickListener.this.activity.stickerCanvas.invalidate();
                    }
                }
            };
            this.activity.binding.recyclerViewForFontNColor.setAdapter(colorAdapter);
        }
    }
}

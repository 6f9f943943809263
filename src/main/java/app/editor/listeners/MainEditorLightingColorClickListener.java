/*
 * Builds the lighting colour strip for cut-out stickers. A click hides the other panels, then
 * shows the shared recyclerViewForFontNColor with a fresh ColorAdapter. Each tap tints the
 * currently selected EditableSticker with filter mode 3 and redraws the canvas, either with the
 * row's colour or with one from the free picker.
 */
package app.editor.listeners;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ColorAdapter;
import app.callback.ColorPickCallback;
import app.cutout.GradientDialogs;
import app.preset.EditableSticker;
import com.renlazo.photocutpaste.activities.MainEditorActivity;

/**
 * Colour list for EditableSticker selections only. Each colour is applied with filter mode 3.
 */
public final class MainEditorLightingColorClickListener implements View.OnClickListener {
    public final MainEditorActivity activity;

    public MainEditorLightingColorClickListener(final MainEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Panels close even when the selection is not a sticker, so a tap with text selected still
        // clears any open option row.
        MainEditorActivity.hideAllOptions(this.activity);
        // Text or empty selections get no list.
        if (this.activity.stickerCanvas.getSelectedElement() instanceof EditableSticker) {
            // This RecyclerView also holds the element colour list, so its layout manager and
            // adapter are replaced on every click.
            this.activity.binding.recyclerViewForFontNColor.setVisibility(View.VISIBLE);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity, RecyclerView.HORIZONTAL, false);
            this.activity.binding.recyclerViewForFontNColor.setLayoutManager(layoutManager);
            // A new adapter is built on each click. It holds the listener rather than a sticker,
            // so every tap acts on whatever is selected at that moment.
            final ColorAdapter colorAdapter = new ColorAdapter() {
                @Override
                public final void onColorSelected(int position, int color) {
                    // The selection type is checked again on each tap. Non-sticker selections are
                    // ignored with no redraw.
                    if (MainEditorLightingColorClickListener.this.activity.stickerCanvas.getSelectedElement() instanceof EditableSticker) {
                        // Row 0 opens the picker rather than applying its own colour.
                        if (position == 0) {
                            GradientDialogs.showColorPicker(MainEditorLightingColorClickListener.this.activity, new ColorPickCallback() {
                                // The selection is looked up when the colour arrives, not when the
                                // picker opened, so the sticker selected at pick time is the one
                                // that gets tinted.
                                @Override
                                public final void onColorPicked(int pickedColor) {
                                    ((EditableSticker)MainEditorLightingColorClickListener.this.activity.stickerCanvas.getSelectedElement()).applyFilter(pickedColor, 3);
                                    MainEditorLightingColorClickListener.this.activity.stickerCanvas.invalidate();
                                }
                            });
                        }
                        else {
                            ((EditableSticker)MainEditorLightingColorClickListener.this.activity.stickerCanvas.getSelectedElement()).applyFilter(color, 3);
                            // The tapped row's colour goes straight to the filter with mode 3, the
                            // same mode the picker path uses.
                            MainEditorLightingColorClickListener.this.activity.stickerCanvas.invalidate();
                        }
                    }
                }
            };
            this.activity.binding.recyclerViewForFontNColor.setAdapter(colorAdapter);
        }
    }
}

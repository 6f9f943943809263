package com.renlazo.photocutpaste.activities;

import android.content.Context;

import app.crop.StickerView;
import app.preset.EditableSticker;

/**
 * Element layer that keeps the activity's tool bars in step with the selection.
 */
public final class ElementCanvasView extends StickerView {
    public final MainEditorActivity activity;

    @Override
    public final void onSelectionChanged() {
        this.activity.framesView.postInvalidate();
    }

    @Override
    public final void onElementsChanged() {
        // Any change to the element list closes all panels and hides the selected-item bar (8 is
        // GONE).
        MainEditorActivity.hideAllOptions(this.activity);
        this.activity.binding.layoutSelectedItemOptions.setVisibility(8);
    }

    @Override
    public final void onElementSelected() {
        this.activity.hideLayersPanel();
        this.activity.binding.layoutSelectedItemOptions.setVisibility(0);
        this.activity.binding.commonSeekbarOptionLayout.setVisibility(8);
        // Image elements get the color, filter and refine buttons. Any other element gets the font
        // button and the text-only tools (0 is VISIBLE).
        if (this.getSelectedElement() instanceof EditableSticker) {
            this.activity.binding.naBtnTextColor.setVisibility(0);
            this.activity.binding.naBtnStickerFilter.setVisibility(0);
            this.activity.binding.naBtnRefineSticker.setVisibility(0);
            this.activity.binding.onlyForTextLayout.setVisibility(8);
            this.activity.binding.naBtnFont.setVisibility(8);
        }
        else {
            this.activity.binding.naBtnFont.setVisibility(0);
            this.activity.binding.naBtnTextColor.setVisibility(8);
            this.activity.binding.onlyForTextLayout.setVisibility(0);
            this.activity.binding.naBtnStickerFilter.setVisibility(8);
            this.activity.binding.naBtnRefineSticker.setVisibility(8);
        }
    }

    public ElementCanvasView(MainEditorActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
}

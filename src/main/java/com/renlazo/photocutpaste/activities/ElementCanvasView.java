package com.renlazo.photocutpaste.activities;

import android.content.Context;

import app.crop.StickerView;
import app.preset.EditableSticker;

/**
 * Element layer that keeps the activity's tool bars in step with the selection.
 */
public final class ElementCanvasView extends StickerView {
    public final MainEditorActivity this$0;

    @Override
    public final void onSelectionChanged() {
        this.this$0.framesView.postInvalidate();
    }

    @Override
    public final void onElementsChanged() {
        // Any change to the element list closes all panels and hides the selected-item bar (8 is
        // GONE).
        MainEditorActivity.hideAllOptions(this.this$0);
        this.this$0.binding.layoutSelectedItemOptions.setVisibility(8);
    }

    @Override
    public final void onElementSelected() {
        this.this$0.hideLayersPanel();
        this.this$0.binding.layoutSelectedItemOptions.setVisibility(0);
        this.this$0.binding.commonSeekbarOptionLayout.setVisibility(8);
        // Image elements get the color, filter and refine buttons. Any other element gets the font
        // button and the text-only tools (0 is VISIBLE).
        if (this.getSelectedElement() instanceof EditableSticker) {
            this.this$0.binding.naBtnTextColor.setVisibility(0);
            this.this$0.binding.naBtnStickerFilter.setVisibility(0);
            this.this$0.binding.naBtnRefineSticker.setVisibility(0);
            this.this$0.binding.onlyForTextLayout.setVisibility(8);
            this.this$0.binding.naBtnFont.setVisibility(8);
        }
        else {
            this.this$0.binding.naBtnFont.setVisibility(0);
            this.this$0.binding.naBtnTextColor.setVisibility(8);
            this.this$0.binding.onlyForTextLayout.setVisibility(0);
            this.this$0.binding.naBtnStickerFilter.setVisibility(8);
            this.this$0.binding.naBtnRefineSticker.setVisibility(8);
        }
    }

    public ElementCanvasView(MainEditorActivity activity, Context p2) {
        super(p2);
        this.this$0 = activity;
    }
}

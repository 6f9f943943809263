/*
 * Element layer of the editor, the top view in editingLayout, which ties StickerView's selection
 * and list callbacks to the editor's toolbars. Selecting an element opens the item toolbar with
 * either the image tools or the text tools. Any change to the element list closes every panel, and
 * a selection change only redraws the frames view.
 */
package com.renlazo.photocutpaste.activities;

import android.content.Context;
import android.view.View;

import app.crop.StickerView;
import app.preset.EditableSticker;

public final class ElementCanvasView extends StickerView {
    public final MainEditorActivity activity;

    @Override
    public final void onSelectionChanged() {
        // Only the frames view is redrawn on a selection change; no panel changes here.
        this.activity.framesView.postInvalidate();
    }

    @Override
    public final void onElementsChanged() {
        // Any change to the element list closes all panels and hides the selected-item bar.
        MainEditorActivity.hideAllOptions(this.activity);
        this.activity.binding.layoutSelectedItemOptions.setVisibility(View.GONE);
    }

    @Override
    public final void onElementSelected() {
        // Selecting hides the layers panel and the shared seek bar before the tool set is chosen.
        this.activity.hideLayersPanel();
        this.activity.binding.layoutSelectedItemOptions.setVisibility(View.VISIBLE);
        this.activity.binding.commonSeekbarOptionLayout.setVisibility(View.GONE);
        // Image elements get the color, filter and refine buttons. Any other element gets the font
        // button and the text-only tools.
        if (this.getSelectedElement() instanceof EditableSticker) {
            this.activity.binding.naBtnTextColor.setVisibility(View.VISIBLE);
            this.activity.binding.naBtnStickerFilter.setVisibility(View.VISIBLE);
            this.activity.binding.naBtnRefineSticker.setVisibility(View.VISIBLE);
            this.activity.binding.onlyForTextLayout.setVisibility(View.GONE);
            this.activity.binding.naBtnFont.setVisibility(View.GONE);
        }
        else {
            this.activity.binding.naBtnFont.setVisibility(View.VISIBLE);
            this.activity.binding.naBtnTextColor.setVisibility(View.GONE);
            this.activity.binding.onlyForTextLayout.setVisibility(View.VISIBLE);
            this.activity.binding.naBtnStickerFilter.setVisibility(View.GONE);
            this.activity.binding.naBtnRefineSticker.setVisibility(View.GONE);
        }
    }

    public ElementCanvasView(MainEditorActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
}

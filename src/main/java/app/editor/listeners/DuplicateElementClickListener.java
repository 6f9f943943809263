package app.editor.listeners;

import android.graphics.Bitmap;
import android.view.View;

import app.cutout.AppUtils;
import app.preset.CanvasElement;
import app.preset.EditableSticker;
import app.preset.TextSticker;
import app.crop.StickerView;
import com.renlazo.photocutpaste.activities.ElementCanvasView;
import com.renlazo.photocutpaste.activities.MainEditorActivity;

/**
 * Duplicates the selected sticker or text element and places the copy offset from the original.
 */
public final class DuplicateElementClickListener implements View.OnClickListener {
    public final MainEditorActivity activity;

    public DuplicateElementClickListener(final MainEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Option panels are hidden before the canvas changes.
        MainEditorActivity.hideAllOptions(this.activity);
        this.activity.stickerCanvas.getStickers();
        final CanvasElement selectedElement = this.activity.stickerCanvas.getSelectedElement();
        // Any other element type, or no selection, gets only the redraw at the end.
        if (selectedElement instanceof EditableSticker) {
            final EditableSticker editCharacters = (EditableSticker)selectedElement;
            // The original is deselected before the copy is made.
            editCharacters.selected = false;
            final StickerView stickerCanvas = this.activity.stickerCanvas;
            // The constructor gets a position 20dp up and to the left, and a Bitmap built from the
            // source bitmap.
            final EditableSticker editCharacters2 = new EditableSticker(editCharacters.context, editCharacters.properties.x - AppUtils.dpToPxByDensityDpi(20.0f, editCharacters.context), editCharacters.properties.y - AppUtils.dpToPxByDensityDpi(20.0f, editCharacters.context), Bitmap.createBitmap(editCharacters.bitmap), editCharacters.properties.canvasWidth, editCharacters.properties.canvasHeight, editCharacters.boundaryMode, editCharacters.stickerType, editCharacters.baseScale, editCharacters.baseRotation);
            // This replaces the properties the constructor set up. Every assignment below is
            // applied on top of this copy.
            editCharacters2.properties = editCharacters.properties.copy();
            // This sets the final position 10dp up and to the left of the original, not the 20dp
            // passed to the constructor.
            editCharacters2.setX(editCharacters.properties.x - AppUtils.dpToPxByDensityDpi(10.0f, editCharacters.context));
            editCharacters2.setY(editCharacters.properties.y - AppUtils.dpToPxByDensityDpi(10.0f, editCharacters.context));
            editCharacters2.setWidth(editCharacters.properties.canvasWidth);
            editCharacters2.setHeight(editCharacters.properties.canvasHeight);
            editCharacters2.offsetY = editCharacters.offsetY;
            editCharacters2.offsetX = editCharacters.offsetX;
            editCharacters2.width = editCharacters.width;
            editCharacters2.height = editCharacters.height;
            editCharacters2.applyFilter(editCharacters.filterColor, editCharacters.properties.letterSpacing);
            editCharacters2.properties.opacity = editCharacters.properties.opacity;
            editCharacters2.hidden = editCharacters.hidden;
            editCharacters2.outlineEnabled = editCharacters.outlineEnabled;
            editCharacters2.properties.rotation = editCharacters.properties.rotation;
            // When there is no gradient, whatever copy() produced is kept.
            if (editCharacters.properties.gradient != null) {
                editCharacters2.properties.gradient = editCharacters.properties.gradient.copy();
            }
            final Bitmap effectBitmap = editCharacters.effectBitmap;
            // A mutable copy with the source's config, so the two effect bitmaps are separate
            // objects.
            if (effectBitmap != null) {
                editCharacters2.effectBitmap = effectBitmap.copy(effectBitmap.getConfig(), true);
            }
            // Corners are recomputed only after position, size and offsets are final.
            editCharacters2.updateCorners();
            stickerCanvas.addElement(editCharacters2, -1);
        }
        else if (selectedElement instanceof TextSticker) {
            final TextSticker textInfo = (TextSticker)selectedElement;
            textInfo.selected = false;
            final ElementCanvasView stickerCanvas2 = this.activity.stickerCanvas;
            // The canvas sizes are cast to int, which drops any fraction.
            final TextSticker textInfo2 = new TextSticker((int)textInfo.properties.canvasWidth, (int)textInfo.properties.canvasHeight, textInfo.context, textInfo.properties.text);
            textInfo2.properties = textInfo.properties.copy();
            textInfo2.lastX = textInfo.lastX;
            textInfo2.lastY = textInfo.lastY;
            textInfo2.selected = textInfo.selected;
            textInfo2.editable = textInfo.editable;
            textInfo2.offsetX = textInfo.offsetX;
            textInfo2.offsetY = textInfo.offsetY;
            textInfo2.width = textInfo.width;
            textInfo2.height = textInfo.height;
            textInfo2.baseX = textInfo.baseX;
            textInfo2.baseY = textInfo.baseY;
            textInfo2.baseScale = textInfo.baseScale;
            textInfo2.baseRotation = textInfo.baseRotation;
            // The text copy goes 20dp right and down, the opposite direction from the sticker
            // copy.
            textInfo2.setX(textInfo.properties.x + AppUtils.dpToPxByDensityDpi(20.0f, textInfo.context));
            textInfo2.setY(textInfo.properties.y + AppUtils.dpToPxByDensityDpi(20.0f, textInfo.context));
            textInfo2.path = textInfo.path;
            textInfo2.textLength = textInfo.textLength;
            textInfo2.radiusRange = textInfo.radiusRange;
            textInfo2.outlineEnabled = textInfo.outlineEnabled;
            textInfo2.pathOffset = textInfo.pathOffset;
            textInfo2.properties.fontName = textInfo.properties.fontName;
            textInfo2.properties.fontStyle = textInfo.properties.fontStyle;
            // Font and gradient are applied through their setters after the raw fields are copied.
            textInfo2.setFont(textInfo.properties.fontName);
            textInfo2.setGradient(textInfo.properties.gradient);
            textInfo2.selected = true;
            // The copy is appended straight to elements and selected by its own index, without
            // addElement.
            stickerCanvas2.elements.add(textInfo2);
            stickerCanvas2.selectedIndex = stickerCanvas2.elements.indexOf(textInfo2);
            // Selection callbacks run only after selectedIndex points at the new copy.
            stickerCanvas2.onSelectionChanged();
            stickerCanvas2.onElementSelected();
            stickerCanvas2.postInvalidate();
        }
        // Runs for every branch, including when nothing was duplicated.
        this.activity.stickerCanvas.invalidate();
    }
}

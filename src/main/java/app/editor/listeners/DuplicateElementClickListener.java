/*
 * Duplicates the element selected on the editor canvas after hiding the option panels. An
 * EditableSticker is rebuilt from its constructor arguments, given a copy of its properties and
 * its other state, and added through addElement. A TextSticker is rebuilt from its canvas size and
 * text, given copied properties and fields, appended to the canvas list and made the selection.
 * The canvas is invalidated whatever was selected.
 */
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

public final class DuplicateElementClickListener implements View.OnClickListener {
    public final MainEditorActivity activity;

    public DuplicateElementClickListener(final MainEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MainEditorActivity.hideAllOptions(this.activity);
        this.activity.stickerCanvas.getStickers();
        final CanvasElement selectedElement = this.activity.stickerCanvas.getSelectedElement();
        if (selectedElement instanceof EditableSticker) {
            final EditableSticker sticker = (EditableSticker)selectedElement;
            sticker.selected = false;
            final StickerView stickerCanvas = this.activity.stickerCanvas;
            // The constructor gets a position 20dp up and to the left of the original. setX and
            // setY below then place the copy 10dp up and to the left instead.
            final EditableSticker stickerCopy = new EditableSticker(sticker.context, sticker.properties.x - AppUtils.dpToPxByDensityDpi(20.0f, sticker.context), sticker.properties.y - AppUtils.dpToPxByDensityDpi(20.0f, sticker.context), Bitmap.createBitmap(sticker.bitmap), sticker.properties.canvasWidth, sticker.properties.canvasHeight, sticker.boundaryMode, sticker.stickerType, sticker.baseScale, sticker.baseRotation);
            // Properties are swapped for a copy before the single fields below are set. This way
            // those assignments land on the copy's own properties object and are not overwritten
            // by it.
            stickerCopy.properties = sticker.properties.copy();
            stickerCopy.setX(sticker.properties.x - AppUtils.dpToPxByDensityDpi(10.0f, sticker.context));
            stickerCopy.setY(sticker.properties.y - AppUtils.dpToPxByDensityDpi(10.0f, sticker.context));
            stickerCopy.setWidth(sticker.properties.canvasWidth);
            stickerCopy.setHeight(sticker.properties.canvasHeight);
            stickerCopy.offsetY = sticker.offsetY;
            stickerCopy.offsetX = sticker.offsetX;
            stickerCopy.width = sticker.width;
            stickerCopy.height = sticker.height;
            stickerCopy.applyFilter(sticker.filterColor, sticker.properties.letterSpacing);
            stickerCopy.properties.opacity = sticker.properties.opacity;
            stickerCopy.hidden = sticker.hidden;
            stickerCopy.outlineEnabled = sticker.outlineEnabled;
            stickerCopy.properties.rotation = sticker.properties.rotation;
            // The gradient is copied on its own only when present. A null gradient stays as it
            // came from the copied properties.
            if (sticker.properties.gradient != null) {
                stickerCopy.properties.gradient = sticker.properties.gradient.copy();
            }
            final Bitmap effectBitmap = sticker.effectBitmap;
            if (effectBitmap != null) {
                stickerCopy.effectBitmap = effectBitmap.copy(effectBitmap.getConfig(), true);
            }
            // updateCorners runs last, after position, size, rotation and bitmaps are all set on
            // the copy.
            stickerCopy.updateCorners();
            stickerCanvas.addElement(stickerCopy, -1);
        }
        else if (selectedElement instanceof TextSticker) {
            final TextSticker textSticker = (TextSticker)selectedElement;
            textSticker.selected = false;
            final ElementCanvasView stickerCanvas = this.activity.stickerCanvas;
            final TextSticker textCopy = new TextSticker((int)textSticker.properties.canvasWidth, (int)textSticker.properties.canvasHeight, textSticker.context, textSticker.properties.text);
            textCopy.properties = textSticker.properties.copy();
            textCopy.lastX = textSticker.lastX;
            textCopy.lastY = textSticker.lastY;
            textCopy.selected = textSticker.selected;
            textCopy.editable = textSticker.editable;
            textCopy.offsetX = textSticker.offsetX;
            textCopy.offsetY = textSticker.offsetY;
            textCopy.width = textSticker.width;
            textCopy.height = textSticker.height;
            textCopy.baseX = textSticker.baseX;
            textCopy.baseY = textSticker.baseY;
            textCopy.baseScale = textSticker.baseScale;
            textCopy.baseRotation = textSticker.baseRotation;
            // Unlike the image sticker, the text copy is placed 20dp down and to the right of the
            // original.
            textCopy.setX(textSticker.properties.x + AppUtils.dpToPxByDensityDpi(20.0f, textSticker.context));
            textCopy.setY(textSticker.properties.y + AppUtils.dpToPxByDensityDpi(20.0f, textSticker.context));
            textCopy.path = textSticker.path;
            textCopy.textLength = textSticker.textLength;
            textCopy.radiusMin = textSticker.radiusMin;
            textCopy.outlineEnabled = textSticker.outlineEnabled;
            textCopy.pathOffset = textSticker.pathOffset;
            textCopy.properties.fontName = textSticker.properties.fontName;
            textCopy.properties.fontStyle = textSticker.properties.fontStyle;
            // setFont and setGradient run after the property fields are copied, so they act on the
            // copy's font name and on the original's gradient.
            textCopy.setFont(textSticker.properties.fontName);
            textCopy.setGradient(textSticker.properties.gradient);
            // selected was copied as false from the already deselected original, so it is set true
            // here to match the index chosen below.
            textCopy.selected = true;
            stickerCanvas.elements.add(textCopy);
            // The copy is appended directly to elements and indexOf locates it. The two callbacks
            // that follow then report the new selection.
            stickerCanvas.selectedIndex = stickerCanvas.elements.indexOf(textCopy);
            stickerCanvas.onSelectionChanged();
            stickerCanvas.onElementSelected();
            stickerCanvas.postInvalidate();
        }
        // This runs on every outcome, including no selection or another element type.
        this.activity.stickerCanvas.invalidate();
    }
}

package app.editor.listeners;

import com.renlazo.photocutpaste.activities.MainEditorActivity;

import app.preset.CanvasElement;
import layers.LayerAdapter;

import java.util.Vector;

public final class MainEditorLayerAdapter extends LayerAdapter {
    public final MainEditorActivity activity;

    /**
     * The same activity also reaches the superclass as editorActivity.
     */
    public MainEditorLayerAdapter(MainEditorActivity activity, Vector<CanvasElement> elements, MainEditorActivity editorActivity) {
        super(elements, editorActivity);
        this.activity = activity;
    }

    @Override
    public final void onElementSelected(CanvasElement element) {
        // Panels close and the canvas selection moves only for a non-null, selected element. The canvas
        // redraws in every case.
        if (element != null && element.selected) {
            this.activity.hideOptionPanels();
            // The canvas selects by index, so it follows the element picked in the list.
            this.activity.stickerCanvas.selectedIndex = this.activity.stickerCanvas.elements.indexOf(element);
        }
        this.activity.stickerCanvas.postInvalidate();
    }
}

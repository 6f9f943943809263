package app.editor.listeners;

import com.renlazo.photocutpaste.activities.MainEditorActivity;

import app.preset.CanvasElement;
import app.selection.ElementSelectionCallback;

import java.util.Vector;

public final class MainEditorSelectionCallback extends ElementSelectionCallback {
    public final MainEditorActivity activity;

    /**
     * The same activity also reaches the superclass as editorActivity.
     */
    public MainEditorSelectionCallback(MainEditorActivity activity, Vector<CanvasElement> elements, MainEditorActivity editorActivity) {
        super(elements, editorActivity);
        this.activity = activity;
    }

    @Override
    public final void onElementSelected(CanvasElement element) {
        // Panels close and selection mode ends only for a non-null, selected element. The canvas
        // redraws in every case.
        if (element != null && element.selected) {
            this.activity.hideOptionPanels();
            this.activity.stickerCanvas.setSelectionMode(false);
        }
        this.activity.stickerCanvas.postInvalidate();
    }
}

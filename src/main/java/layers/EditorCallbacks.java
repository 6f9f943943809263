package layers;

/**
 * Implemented by the editor: starts dragging a row of the layers panel.
 */
public interface EditorCallbacks {
    void startDrag(LayerAdapter.LayerItemHolder viewHolder);
}

package model;

import java.util.Vector;

/**
 * One undo step of the refine screen: where the image is drawn and every stroke so far.
 */
public class EditState {
    public ImageBounds bounds;
    public Vector<ShapeStroke> strokes;

    /**
     * New bounds (panning and zoom change them later) and a new Vector holding the same strokes.
     */
    public EditState copy() {
        EditState state = new EditState();
        state.bounds = bounds != null ? bounds.copy() : null;
        state.strokes = strokes != null ? new Vector<ShapeStroke>(strokes) : null;
        return state;
    }
}

package model;

/**
 * One point of an eraser, repair or fill stroke in bitmap pixels, with the settings it was drawn
 * with so undo and redo can replay it.
 */
public class ShapeStroke {
    public float x, y, scale, offset, size;
    public int mode, shape;

    public ShapeStroke(float x, float y) {
        this.x = x;
        this.y = y;
    }
}

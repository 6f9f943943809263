/*
 * Lets a receiver accept a DrawableSource through applyDrawable and report a string tag.
 */
package callback;

import source.DrawableSource;

public interface DrawableTarget {
    void applyDrawable(DrawableSource drawable);
    String getTag();
}

/*
 * Holds one gradient fill: a type code, an orientation stored as a GradientDrawable.Orientation
 * name, the colors, and the radius and center fractions that TextSticker.createShader reads.
 */
package app.preset;

import android.graphics.drawable.GradientDrawable;

import java.util.Arrays;

public final class GradientStyle {
    public int type = 0;
    public String orientation = GradientDrawable.Orientation.BL_TR.name();
    public int[] colors;
    public float radius = 1.5f;
    public float centerX = 0.5f;
    public float centerY = 0.5f;


    public final GradientStyle copy() {
        GradientStyle style = new GradientStyle();
        style.type = this.type;
        style.orientation = this.orientation;
        style.radius = this.radius;
        style.centerX = this.centerX;
        style.centerY = this.centerY;
        // Duplicating the array keeps later color edits on the copy from reaching the source;
        // colors must be non-null here.
        style.colors = Arrays.copyOf(this.colors, this.colors.length);
        return style;
    }
}

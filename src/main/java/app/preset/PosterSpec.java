/*
 * Records a poster's pixel size and title and derives width and height ratios scaled so the longer
 * side is 1; describe() renders these plus scale as multi-line text.
 */
package app.preset;

public final class PosterSpec {
    public int width;
    public int height;
    public String title;
    public float widthRatio;
    public float heightRatio;
    public float scale;

    public final String describe() {
        return "Title :- " + this.title + "\n" +
                "Poster Size : " + this.width + " x " + this.height + "\n" +
                "Width Ratio : " + this.widthRatio + "   Height Ratio : " + this.heightRatio + "\n" +
                "Scale Variable : " + this.scale;
    }

    public PosterSpec(int width, int height, String title) {
        this.width = width;
        this.height = height;
        this.title = title;
        // Example: 1080 x 1920 gives widthRatio 0.5625 and heightRatio 1. A square takes the else
        // branch, so both are 1. scale is not set here and stays 0 until assigned.
        if (width > height) {
            this.widthRatio = 1f;
            this.heightRatio = (float) height / (float) width;
        } else {
            this.widthRatio = (float) width / (float) height;
            this.heightRatio = 1f;
        }
    }
}

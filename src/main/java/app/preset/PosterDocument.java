/*
 * Groups a poster's spec, background, text layers and bitmapLoader into one record.
 */
package app.preset;

public final class PosterDocument {
    public TextProperties[] layers;
    public model.EditState bitmapLoader;
    public PosterSpec spec;
    public BackgroundSettings layer;
}

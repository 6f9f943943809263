package app.preset;

/**
 * The canvas background as saved with a poster. count gives the kind: 1 a solid colour (index),
 * 2 a drawable resource, 3 an image file (label), 4 a gradient (owner).
 */
public final class BackgroundSettings {
    public String label;
    public GradientStyle owner;
    public int index;
    /**
     * count starts at zero; the other fields stay unset until assigned.
     */
    public int count = 0;
}

package app.callback;

/**
 * Receives the colour chosen in the colour picker dialog.
 */
public interface ColorPickCallback {
    void onColorPicked(int color);
}

package app.cutout;

/**
 * Marker for the screen that owns an EditImageView.
 */
public interface ScreenCallback {
}

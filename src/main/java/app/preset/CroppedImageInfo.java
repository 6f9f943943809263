package app.preset;

/**
 * What CropView reports about a finished crop; it carries nothing yet.
 */
public class CroppedImageInfo {
}

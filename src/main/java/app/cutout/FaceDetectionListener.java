package app.cutout;

/**
 * Receives the auto face cut detection; AutoFaceCutActivity.FaceDetectionCallback is the one
 * implementation, and the detection code reaches the activity through it.
 */
public interface FaceDetectionListener {
}

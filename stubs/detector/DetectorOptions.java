// Stand-in for ML Kit face detection's FaceDetectorOptions (ML Kit is not served): only the members the app calls.
package detector;

/** Detector settings: performance mode (2 = accurate) and contour mode (2 = all contours). */
public final class DetectorOptions {
    public final int performanceMode;
    public final int contourMode;

    public DetectorOptions(int performanceMode, int contourMode) {
        this.performanceMode = performanceMode;
        this.contourMode = contourMode;
    }
}

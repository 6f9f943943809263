// Stand-in for ML Kit face detection's FaceDetectorOptions (ML Kit is not served): only the members the app calls.
package com.google.mlkit.vision.face;

/** Detector settings: performance mode (2 = accurate) and contour mode (2 = all contours). */
public final class FaceDetectorOptions {
    public final int performanceMode;
    public final int contourMode;

    public FaceDetectorOptions(int performanceMode, int contourMode) {
        this.performanceMode = performanceMode;
        this.contourMode = contourMode;
    }
}

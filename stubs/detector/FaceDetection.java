// Stand-in for ML Kit face detection's FaceDetection entry point (ML Kit is not served).
package detector;

public final class FaceDetection {
    private FaceDetection() {
    }

    public static FaceDetector getClient(DetectorOptions options) {
        return new FaceDetector(options);
    }
}

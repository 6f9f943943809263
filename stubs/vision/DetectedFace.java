// Stand-in for ML Kit face detection's Face (ML Kit is not served): box, head rotations and contours by type.
package vision;

import android.graphics.Rect;
import android.util.SparseArray;

public final class DetectedFace {
    public final Rect boundingBox;
    public final float rotationY;
    public final float rotationZ;
    public final SparseArray<FaceLandmarks> contours = new SparseArray<>();

    public DetectedFace(Rect boundingBox, float rotationY, float rotationZ) {
        this.boundingBox = boundingBox;
        this.rotationY = rotationY;
        this.rotationZ = rotationZ;
    }
}

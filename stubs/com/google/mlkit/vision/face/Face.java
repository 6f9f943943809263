// Stand-in for ML Kit face detection's Face (ML Kit is not served): box, head rotations and contours by type.
package com.google.mlkit.vision.face;

import android.graphics.Rect;
import android.util.SparseArray;

public final class Face {
    private final Rect boundingBox;
    private final float rotationY;
    private final float rotationZ;
    final SparseArray<FaceContour> contours = new SparseArray<>();

    public Face(Rect boundingBox, float rotationY, float rotationZ) {
        this.boundingBox = boundingBox;
        this.rotationY = rotationY;
        this.rotationZ = rotationZ;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    public float getHeadEulerAngleY() {
        return rotationY;
    }

    public float getHeadEulerAngleZ() {
        return rotationZ;
    }

    /** The contour of that type, or null. */
    public FaceContour getContour(int contourType) {
        return contours.get(contourType);
    }
}

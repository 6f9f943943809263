// Stand-in for ML Kit face detection's FaceContour (ML Kit is not served): one contour's type and points.
package com.google.mlkit.vision.face;

import android.graphics.PointF;

import java.util.List;

public final class FaceContour {
    /** The face outline. */
    public static final int FACE = 1;

    private final int type;
    private final List<PointF> points;

    public FaceContour(int type, List<PointF> points) {
        this.type = type;
        this.points = points;
    }

    public int getFaceContourType() {
        return type;
    }

    public List<PointF> getPoints() {
        return points;
    }
}

// Stand-in for ML Kit face detection's FaceContour (ML Kit is not served): one contour's type and points.
package vision;

import android.graphics.PointF;

import java.util.List;

public final class FaceLandmarks {
    public final int type;
    public final List<PointF> points;

    public FaceLandmarks(int type, List<PointF> points) {
        this.type = type;
        this.points = points;
    }
}

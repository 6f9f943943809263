package app.cutout;

import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.Rect;
import android.net.Uri;

/**
 * The type My face data.
 */
public final class FaceData {
    /**
     * The Bitmap face.
     */
    public Bitmap faceBitmap;
    /**
     * The Bitmap uri.
     */
    public Uri uri;
    /**
     * The Rotation y.
     */
    public float rotationY;
    /**
     * The Rotation z.
     */
    public float rotationZ;
    /**
     * The Path contour.
     */
    public Path contour;
    /**
     * The Bounds.
     */
    public Rect bounds;
    /**
     * The Is all data set.
     */
    public boolean allDataSet;

    /**
     * The labels use different names from the fields; change both together if the output is
     * parsed.
     */
    @Override
    public String toString() {
        return "MyFaceData{" +
                "bitmapFace=" + faceBitmap +
                ", bitmapUri=" + uri +
                ", rotationY=" + rotationY +
                ", rotationZ=" + rotationZ +
                ", pathContour=" + contour +
                ", bounds=" + bounds +
                ", isAllDataSet=" + allDataSet +
                '}';
    }

    /**
     * Shallow copy: the bitmap, path and rect are shared with the source. Changing the source's
     * contour or bounds changes this copy too.
     */
    public void CopyFrom(FaceData faceData) {
        this.faceBitmap = faceData.faceBitmap;
        this.uri = faceData.uri;
        this.rotationY = faceData.rotationY;
        this.rotationZ = faceData.rotationZ;
        this.contour = faceData.contour;
        this.bounds = faceData.bounds;
        this.allDataSet = faceData.allDataSet;
    }
}

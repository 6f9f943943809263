/*
 * Holds one detection result per face: the source photo, the face outline and bounding box, the
 * head's Y and Z rotation angles, and the cut-out bitmap, plus a flag set once filling is done.
 */
package app.cutout;

import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.Rect;
import android.net.Uri;

/**
 * One detected face: the photo it came from, its outline, box and head rotation, and the cut-out
 * face bitmap.
 */
public final class FaceData {
    public Bitmap faceBitmap;
    public Uri uri;
    public float rotationY;
    public float rotationZ;
    public Path contour;
    public Rect bounds;
    /**
     * The detection listener sets this to true after filling each face's fields, even when no
     * cut-out bitmap could be made.
     */
    public boolean allDataSet;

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
     * Copies every field by assignment, so both objects then point at the same bitmap, uri, path
     * and rect instances.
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

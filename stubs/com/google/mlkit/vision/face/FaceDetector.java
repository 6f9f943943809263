// Stand-in for ML Kit face detection's FaceDetector (ML Kit is not served). It finds faces as skin-coloured
// blobs of the image's pixels: each blob of a reasonable size and shape gives a face with its bounding box,
// rotations 0 and the FACE contour (36 points on the ellipse inscribed in the box); no blob gives an empty list.
package com.google.mlkit.vision.face;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;

public final class FaceDetector {
    private static final int MAX_SIDE = 256;
    public final FaceDetectorOptions options;

    FaceDetector(FaceDetectorOptions options) {
        this.options = options;
    }

    public Task<List<Face>> process(InputImage image) {
        return Tasks.forResult(findFaces(image.bitmap));
    }

    private static List<Face> findFaces(Bitmap source) {
        List<Face> faces = new ArrayList<>();
        float scale = Math.min(1f, MAX_SIDE / (float) Math.max(source.getWidth(), source.getHeight()));
        int w = Math.max(1, Math.round(source.getWidth() * scale));
        int h = Math.max(1, Math.round(source.getHeight() * scale));
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        boolean[] skin = new boolean[w * h];
        for (int i = 0; i < pixels.length; i++) {
            skin[i] = isSkin(pixels[i]);
        }
        boolean[] seen = new boolean[w * h];
        int[] queue = new int[w * h];
        for (int start = 0; start < skin.length; start++) {
            if (!skin[start] || seen[start]) continue;
            // 4-connected flood fill of one blob
            int head = 0, tail = 0, area = 0;
            int left = w, top = h, right = -1, bottom = -1;
            queue[tail++] = start;
            seen[start] = true;
            while (head < tail) {
                int p = queue[head++];
                int x = p % w, y = p / w;
                area++;
                left = Math.min(left, x);
                right = Math.max(right, x);
                top = Math.min(top, y);
                bottom = Math.max(bottom, y);
                int[] next = {x > 0 ? p - 1 : -1, x < w - 1 ? p + 1 : -1, y > 0 ? p - w : -1, y < h - 1 ? p + w : -1};
                for (int n : next) {
                    if (n >= 0 && skin[n] && !seen[n]) {
                        seen[n] = true;
                        queue[tail++] = n;
                    }
                }
            }
            int bw = right - left + 1, bh = bottom - top + 1;
            float aspect = bw / (float) bh;
            // a face: at least 1% of the image, not too thin, and filling a good part of its box
            if (area < 0.01f * w * h || aspect < 0.5f || aspect > 2f || area < 0.4f * bw * bh) continue;
            Rect box = new Rect((int) (left / scale), (int) (top / scale),
                    Math.min(source.getWidth(), (int) ((right + 1) / scale)),
                    Math.min(source.getHeight(), (int) ((bottom + 1) / scale)));
            List<PointF> points = new ArrayList<>();
            for (int i = 0; i < 36; i++) {
                double angle = 2 * Math.PI * i / 36;
                points.add(new PointF((float) (box.exactCenterX() + box.width() / 2.0 * Math.cos(angle)),
                        (float) (box.exactCenterY() + box.height() / 2.0 * Math.sin(angle))));
            }
            Face face = new Face(box, 0f, 0f);
            face.contours.put(FaceContour.FACE, new FaceContour(FaceContour.FACE, points));
            faces.add(face);
        }
        return faces;
    }

    /** A fixed YCbCr skin rule. */
    private static boolean isSkin(int color) {
        int r = (color >> 16) & 0xff, g = (color >> 8) & 0xff, b = color & 0xff;
        double y = 0.299 * r + 0.587 * g + 0.114 * b;
        double cb = 128 - 0.168736 * r - 0.331264 * g + 0.5 * b;
        double cr = 128 + 0.5 * r - 0.418688 * g - 0.081312 * b;
        return y > 40 && cb >= 77 && cb <= 127 && cr >= 133 && cr <= 173;
    }
}

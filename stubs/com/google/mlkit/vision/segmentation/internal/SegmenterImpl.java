// Stand-in for ML Kit's selfie segmenter (ML Kit is not served). It computes a plain, honest mask from
// the picture itself: a pixel's foreground confidence grows with its colour distance from the mean colour
// of the picture's 1-pixel border (the backdrop), so a subject on a plain backdrop comes out.
package com.google.mlkit.vision.segmentation.internal;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.segmentation.SegmentationMask;
import com.google.mlkit.vision.segmentation.selfie.SelfieSegmenterOptions;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class SegmenterImpl {
    /** Colour distance at and above which a pixel counts as fully foreground. */
    static final float FULL_DISTANCE = 80f;

    public final Object context;
    public final SelfieSegmenterOptions options;

    public SegmenterImpl(Object context, SelfieSegmenterOptions options) {
        this.context = context;
        this.options = options;
    }

    public Task<SegmentationMask> process(InputImage image) {
        Bitmap bitmap = image.bitmap;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

        long r = 0, g = 0, b = 0;
        int n = 0;
        for (int i = 0; i < pixels.length; i++) {
            int x = i % w, y = i / w;
            if (x == 0 || y == 0 || x == w - 1 || y == h - 1) {
                r += Color.red(pixels[i]);
                g += Color.green(pixels[i]);
                b += Color.blue(pixels[i]);
                n++;
            }
        }
        float br = r / (float) n, bg = g / (float) n, bb = b / (float) n;

        ByteBuffer buffer = ByteBuffer.allocateDirect(4 * w * h).order(ByteOrder.nativeOrder());
        for (int p : pixels) {
            float dr = Color.red(p) - br, dg = Color.green(p) - bg, db = Color.blue(p) - bb;
            float distance = (float) Math.sqrt(dr * dr + dg * dg + db * db);
            buffer.putFloat(Math.min(1f, distance / FULL_DISTANCE));
        }
        buffer.rewind();
        return Tasks.forResult(new SegmentationMask(buffer, w, h));
    }
}

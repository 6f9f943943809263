// Stand-in for ML Kit's SegmentationMask (ML Kit is not served).
package com.google.mlkit.vision.segmentation;

import java.nio.ByteBuffer;

public final class SegmentationMask {
    /** One float per pixel, row by row: the foreground confidence 0..1. */
    private final ByteBuffer buffer;
    private final int width;
    private final int height;

    public SegmentationMask(ByteBuffer buffer, int width, int height) {
        this.buffer = buffer;
        this.width = width;
        this.height = height;
    }

    public ByteBuffer getBuffer() {
        return buffer;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

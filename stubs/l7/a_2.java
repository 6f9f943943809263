// Stand-in for ML Kit's SegmentationMask (ML Kit is not served).
package l7;

import java.nio.ByteBuffer;

public final class a_2 {
    /** One float per pixel, row by row: the foreground confidence 0..1. */
    public final ByteBuffer a;
    /** Width. */
    public final int b;
    /** Height. */
    public final int c;

    public a_2(ByteBuffer buffer, int width, int height) {
        this.a = buffer;
        this.b = width;
        this.c = height;
    }
}

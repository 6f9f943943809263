package util;

/**
 * Placement maths for MirrorView's flipped cells.
 */
public final class ScaleMath {

    /**
     * The left (or top) at which a copy of a bitmap of the given size, flipped about its own
     * centre and drawn at the given scale, is the mirror image about anchor of the unflipped copy
     * drawn at offset. For a bitmap 500 wide at scale 3.84 placed at -690, mirrored about 540,
     * this gives 540 + 690 - 1920 = -690.
     */
    public static float scaledOffset(int size, float scale, float offset, float anchor) {
        return anchor - offset - size * scale;
    }
}

package util;

public final class SharedHelpers {
    /** Spreads the hash code's bits (Murmur3 constants); null hashes as 0. */
    public static int smearedHash(Object o) {
        int hc = o == null ? 0 : o.hashCode();
        return (int) (0x1b873593L * Integer.rotateLeft((int) (hc * 0xcc9e2d51L), 15));
    }

    /** Contrast curve read by EditableSticker.applyFilter only for a non-zero contrast, which it never sets. */
    public static double[] contrastCurve = {};

    /** The drawable id of sticker st<n> (2..55); 0 for any other n. */
    public static int stickerDrawableId(int n) {
        return n >= 2 && n - 2 < app.cutout.AppResources.stickers.length ? app.cutout.AppResources.stickers[n - 2] : 0;
    }
}

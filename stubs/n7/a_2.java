// Stand-in for ML Kit's SelfieSegmenterOptions (ML Kit is not served).
package n7;

public final class a_2 {
    public final int detectorMode;
    public final boolean rawSizeMask;

    public a_2(a_3 builder) {
        this.detectorMode = builder.a;
        this.rawSizeMask = builder.b;
    }

    /** SelfieSegmenterOptions.Builder: a = detector mode (2 = single image), b = raw-size mask. */
    public static class a_3 {
        public int a;
        public boolean b;
    }
}

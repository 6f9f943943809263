// Stand-in for ML Kit's MlKitContext (ML Kit is not served): the context token handed to the segmenter.
package d7;

public final class g_2 {
    private static final g_2 INSTANCE = new g_2();

    /** MlKitContext.getInstance. */
    public static g_2 c() {
        return INSTANCE;
    }
}

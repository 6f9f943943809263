// Stand-in for ML Kit's MlKitContext (ML Kit is not served): the context token handed to the segmenter.
package com.google.mlkit.common.sdkinternal;

public final class MlKitContext {
    private static final MlKitContext INSTANCE = new MlKitContext();

    public static MlKitContext getInstance() {
        return INSTANCE;
    }
}

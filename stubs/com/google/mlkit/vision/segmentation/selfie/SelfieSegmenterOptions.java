// Stand-in for ML Kit's SelfieSegmenterOptions (ML Kit is not served).
package com.google.mlkit.vision.segmentation.selfie;

public final class SelfieSegmenterOptions {
    public final int detectorMode;
    public final boolean rawSizeMask;

    private SelfieSegmenterOptions(Builder builder) {
        this.detectorMode = builder.detectorMode;
        this.rawSizeMask = builder.rawSizeMask;
    }

    /** Detector mode 2 = single image. */
    public static class Builder {
        /**
         * Stays 0 when unset here; ML Kit's builder defaults to stream mode.
         */
        private int detectorMode;
        private boolean rawSizeMask;

        public Builder setDetectorMode(int detectorMode) {
            this.detectorMode = detectorMode;
            return this;
        }

        public Builder enableRawSizeMask() {
            this.rawSizeMask = true;
            return this;
        }

        public SelfieSegmenterOptions build() {
            return new SelfieSegmenterOptions(this);
        }
    }
}

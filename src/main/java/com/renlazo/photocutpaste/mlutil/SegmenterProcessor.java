/*
 * Wraps an ML Kit selfie segmenter set to return raw-size masks. process stamps the start time,
 * runs segmentation on a bitmap and hands the mask to a DetectionResultListener on the main
 * thread. Failures are only logged, so the activity's bitmaps and views stay unchanged.
 */
package com.renlazo.photocutpaste.mlutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.segmentation.internal.SegmenterImpl;

import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.segmentation.SegmentationMask;
import com.google.mlkit.vision.segmentation.selfie.SelfieSegmenterOptions;
import vision.VisionProcessorBase;

public class SegmenterProcessor extends VisionProcessorBase<SegmentationMask> {

    public final SegmenterImpl segmenter;

    public SegmenterProcessor(Context context) {
        super(context);

        SelfieSegmenterOptions.Builder builder = new SelfieSegmenterOptions.Builder();
        builder.setDetectorMode(2);
        // With a raw-size mask, the mask keeps the model's output size rather than the input size,
        // which is why the listener scales it up to the photo.
        builder.enableRawSizeMask();
        SelfieSegmenterOptions options = builder.build();

        this.segmenter = new SegmenterImpl(MlKitContext.getInstance(), options);
        Log.d("SegmenterProcessor", "SegmenterProcessor created with option: " + options);

    }

    /**
     * Segments the bitmap; the result listener runs on the main thread and shows the cut-out.
     */
    public void process(Bitmap bitmap, GraphicOverlay graphicOverlay) {
        long startMs = SystemClock.elapsedRealtime();
        // Rotation 0 means the bitmap is passed to the segmenter as upright, with no turning
        // applied.
        segmenter.process(InputImage.fromBitmap(bitmap, 0))
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, new DetectionResultListener(this, startMs, startMs, graphicOverlay))
                .addOnFailureListener(TaskExecutors.MAIN_THREAD, e -> Log.e("SegmenterProcessor", "Segmentation failed", e));
    }


}

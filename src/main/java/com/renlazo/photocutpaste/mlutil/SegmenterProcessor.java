package com.renlazo.photocutpaste.mlutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.segmentation.internal.SegmenterImpl;

import d7.g_2;
import image.InputFrame;
import vision.VisionProcessorBase;

public class SegmenterProcessor extends VisionProcessorBase<l7.a_2> {

    public final SegmenterImpl segmenter;

    public SegmenterProcessor(Context context) {
        super(context);

        // The options are fixed at construction, so every frame this processor handles uses the
        // same segmenter settings.
        n7.a_2.a_3 builder = new n7.a_2.a_3();
        builder.a = 2;
        builder.b = true;
        n7.a_2 options = new n7.a_2(builder);

        this.segmenter = new SegmenterImpl(g_2.c(), options);
        Log.d("SegmenterProcessor", "SegmenterProcessor created with option: " + options);

    }

    /**
     * Segments the bitmap; the result listener runs on the main thread and shows the cut-out.
     */
    public void process(Bitmap bitmap, GraphicOverlay graphicOverlay) {
        long startMs = SystemClock.elapsedRealtime();
        segmenter.process(InputFrame.fromBitmap(bitmap, 0))
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, new DetectionResultListener(this, startMs, startMs, graphicOverlay))
                .addOnFailureListener(TaskExecutors.MAIN_THREAD, e -> Log.e("SegmenterProcessor", "Segmentation failed", e));
    }


}

/*
 * Handles a finished selfie segmentation. It first adds this frame's latencies to the processor's
 * counters and logs them with free memory. It then turns the mask into a magenta bitmap whose
 * alpha follows the inverted confidence, scales that to the loaded photo and uses it to erase
 * photo pixels. The result goes into the activity's detectedBitmap and image view.
 */
package com.renlazo.photocutpaste.mlutil;

import android.app.ActivityManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.SystemClock;
import android.util.Log;
import android.widget.ImageView;

import com.renlazo.photocutpaste.activities.BodyDetectActivity;

import java.nio.ByteBuffer;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.segmentation.SegmentationMask;

import vision.VisionProcessorBase;

public final class DetectionResultListener implements OnSuccessListener<Object> {

    public final VisionProcessorBase processor;
    public final long frameStartMs;
    public final long detectStartMs;
    public final GraphicOverlay overlay;
    public final Bitmap overlayBitmap;
    /**
     * startMs and detectStartMs must come from SystemClock.elapsedRealtime, because they are subtracted
     * from it when a result arrives.
     */
    public DetectionResultListener(SegmenterProcessor segmenterProcessor, long startMs, long detectStartMs,
                            GraphicOverlay graphicOverlay) {
        this.processor = segmenterProcessor;
        this.frameStartMs = startMs;
        this.detectStartMs = detectStartMs;
        this.overlay = graphicOverlay;
        this.overlayBitmap = null;
    }

    @Override
    public void onSuccess(Object result) {
        long currentLatencyMs;
        long detectorLatencyMs;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        currentLatencyMs = elapsedRealtime - frameStartMs;
        detectorLatencyMs = elapsedRealtime - detectStartMs;

        // Both counters are raised before the stats so the averages below never divide by a zero
        // numRuns.
        processor.numRuns++;
        processor.framesInInterval++;

// Update currentLatencyMs-related stats.
        processor.totalFrameMs += currentLatencyMs;
        processor.maxFrameMs = Math.max(currentLatencyMs, processor.maxFrameMs);
        processor.minFrameMs = Math.min(currentLatencyMs, processor.minFrameMs);

// Update detectorLatencyMs-related stats.
        processor.totalDetectorMs += detectorLatencyMs;
        processor.maxDetectorMs = Math.max(detectorLatencyMs, processor.maxDetectorMs);
        processor.minDetectorMs = Math.min(detectorLatencyMs, processor.minDetectorMs);

// Log latency and memory stats when the frame counter is 1
        if (processor.framesInInterval == 1) {
            Log.d("VisionProcessorBase", "Num of Runs: " + processor.numRuns);
            long maxLatency = processor.maxFrameMs;
            long minLatency = processor.minFrameMs;
            Log.d("VisionProcessorBase", "Frame latency: max=" + maxLatency + ", min=" + minLatency + ", avg=" + (processor.totalFrameMs / processor.numRuns));
            maxLatency = processor.maxDetectorMs;
            minLatency = processor.minDetectorMs;
            Log.d("VisionProcessorBase", "Detector latency: max=" + maxLatency + ", min=" + minLatency + ", avg=" + (processor.totalDetectorMs / processor.numRuns));
            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            processor.activityManager.getMemoryInfo(memInfo);
            // availMem is in bytes, so dividing by 1024*1024 gives MB: 3,221,225,472 bytes logs as
            // 3072.
            long totalMem = memInfo.availMem / (1024L * 1024L);
            Log.d("VisionProcessorBase", "Memory available in system: " + totalMem + " MB");
        }
        overlay.clear();
        if (overlayBitmap != null) {
            BitmapOverlayGraphic graphic = new BitmapOverlayGraphic(overlayBitmap, overlay);
            synchronized (overlay.lock) {
                overlay.graphics.add(graphic);
            }
        }
        SegmentationMask segmentation = (SegmentationMask) result;
        // The processor must be a BodyDetectActivity.ImageProcessor, or this cast throws
        // ClassCastException.
        BodyDetectActivity activity = ((BodyDetectActivity.ImageProcessor) this.processor).activity;
        activity.maskWidth = segmentation.getWidth();
        activity.maskHeight = segmentation.getHeight();
        ByteBuffer buffer = segmentation.getBuffer();
        int modelInWidth = activity.maskWidth;
        int modelInHeight = activity.maskHeight;

        // New int arrays are all zero, which is a fully transparent pixel, so any value at or
        // below 0.2 stays transparent.
        int[] foreground = new int[modelInWidth * modelInHeight];

        float probability;
        // Each getFloat reads the next float in row order, so the buffer must hold width*height
        // floats from its current position.
        for (int i = 0; i < activity.maskWidth * activity.maskHeight; i++) {
            probability = 1.0f - buffer.getFloat();
            // Above 0.9 the pixel is opaque. Between 0.2 and 0.9 the alpha ramps linearly: 0.2
            // gives 0.48, truncated to 0; 0.5 gives 55; and 0.9 gives 128. So the alpha jumps from
            // 128 to 255 at the 0.9 threshold.
            if (probability > 0.9) {
                foreground[i] = Color.argb(255, 255, 0, 255);
            } else if (probability > 0.2) {
                double value = 182.9 * probability - 36.6 + 0.5;
                foreground[i] = Color.argb((int) value, 255, 0, 255);
            }
        }
        Bitmap mask = Bitmap.createBitmap(foreground, activity.maskWidth, activity.maskHeight,
                Bitmap.Config.ARGB_8888);

        activity.detectedBitmap =
                Bitmap.createBitmap(activity.loadedBitmap.getWidth(), activity.loadedBitmap.getHeight(),
                        Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(activity.detectedBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        canvas.save();
        // Scales the mask up to the photo size. For example, a 256x256 mask on a 1024x768 photo is
        // scaled by 4 and 3.
        canvas.scale(
                activity.loadedBitmap.getWidth() / (float) activity.maskWidth,
                activity.loadedBitmap.getHeight() / (float) activity.maskHeight);
        canvas.drawBitmap(mask, 0, 0, paint);
        // Restoring drops the scale so that the photo below is drawn at its own size from the
        // origin.
        canvas.restore();

        // SRC_OUT keeps photo pixels only where the mask is transparent and fades them where the
        // mask is partly opaque, so opaque mask areas come out empty.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        canvas.drawBitmap(activity.loadedBitmap, 0, 0, paint);
        ((ImageView) activity.binding.imageView).setImageBitmap(activity.detectedBitmap);
    }
}

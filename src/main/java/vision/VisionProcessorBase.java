package vision;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Base of the image processors: keeps the run count and the latency figures that the result
 * listeners update and log.
 */
public abstract class VisionProcessorBase<T> {
    public final ActivityManager activityManager;
    public int numRuns;
    public int framesInInterval;
    public long totalFrameMs;
    public long maxFrameMs;
    public long minFrameMs = Long.MAX_VALUE;
    public long totalDetectorMs;
    public long maxDetectorMs;
    public long minDetectorMs = Long.MAX_VALUE;

    public VisionProcessorBase(Context context) {
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }
}

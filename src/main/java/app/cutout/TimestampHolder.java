package app.cutout;

/**
 * The type Timestamp holder.
 */
public final class TimestampHolder {
    /**
     * Process-wide value shared by every caller; it is 0 until something sets it.
     */
    public static long mTimestamp = 0L;
}

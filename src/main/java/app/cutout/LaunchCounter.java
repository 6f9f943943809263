package app.cutout;

/**
 * How many times the home screen has been created, as counted in the "launch_count" preference.
 */
public final class LaunchCounter {
    /**
     * Process-wide value shared by every caller; it is 0 until something sets it.
     */
    public static long launchCount = 0L;
}

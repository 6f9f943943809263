package logging;

import android.util.Log;

public final class LogUtils {
    /** Logs String.format(format, arg) at debug level under tag. */
    public static void log(Object arg, String tag, String format) {
        Log.d(tag, String.format(format, arg));
    }
}

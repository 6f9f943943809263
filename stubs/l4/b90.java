/* Stand-in for the Google Mobile Ads SDK (not served): it never has an ad. */
package l4;

import android.util.Log;

/** The SDK's logger. */
public final class b90 {
    private static final String TAG = "Ads";

    public static void b(String message) {
        Log.d(TAG, message);
    }

    public static void h(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void i(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}

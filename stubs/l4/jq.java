/* Stand-in for the Google Mobile Ads SDK (not served): it never has an ad. */
package l4;

import android.content.Context;

/** Flag keys; b(Context) loads the flags (there are none to load). */
public final class jq {
    public static final String A8 = "init_on_background_thread";
    public static final String B8 = "app_open_load_on_background_thread";

    public static void b(Context context) {
    }
}

/* Stand-in for the Google Mobile Ads SDK (not served): it never has an ad. */
package com.google.android.gms.internal.ads;

import android.content.Context;

/** Flag keys; load(Context) loads the flags (there are none to load). */
public final class AdFlags {
    public static final String INIT_ON_BACKGROUND_THREAD = "init_on_background_thread";
    public static final String APP_OPEN_LOAD_ON_BACKGROUND_THREAD = "app_open_load_on_background_thread";

    public static void load(Context context) {
    }
}

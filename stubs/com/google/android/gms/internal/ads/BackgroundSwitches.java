/* Stand-in for the Google Mobile Ads SDK (not served): it never has an ad. */
package com.google.android.gms.internal.ads;

/** Switches for background work: all off, so set-up and loads run on the calling thread. */
public final class BackgroundSwitches {
    public static final Flag INIT_IN_BACKGROUND = new Flag(Boolean.FALSE);
    public static final Flag INIT_IN_SECOND_BACKGROUND = new Flag(Boolean.FALSE);
    public static final Flag APP_OPEN_LOAD_IN_BACKGROUND = new Flag(Boolean.FALSE);

    public static final class Flag {
        private final Object value;

        Flag(Object value) {
            this.value = value;
        }

        public Object get() {
            return value;
        }
    }
}

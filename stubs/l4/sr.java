/* Stand-in for the Google Mobile Ads SDK (not served): it never has an ad. */
package l4;

/** Switches for background work: all off, so set-up and loads run on the calling thread. */
public final class sr {
    public static final Flag a = new Flag(Boolean.FALSE);
    public static final Flag b = new Flag(Boolean.FALSE);
    public static final Flag d = new Flag(Boolean.FALSE);

    public static final class Flag {
        private final Object value;

        Flag(Object value) {
            this.value = value;
        }

        public Object d() {
            return value;
        }
    }
}

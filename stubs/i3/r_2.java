/* Stand-in for the Google Mobile Ads SDK (not served): it never has an ad. */
package i3;

/** Holder of the flag store; no flag is served, so each reads FALSE. */
public final class r_2 {
    public static final r_2 d = new r_2();
    public final Flags c = new Flags();

    public static final class Flags {
        public Object a(Object key) {
            return Boolean.FALSE;
        }
    }
}

/* Stand-in for the Google Mobile Ads SDK (not served): it never has an ad. */
package b3;

import i3.l2_2;

/** AdRequest, built from its Builder. */
public class e_2 {
    public final l2_2 a;

    public e_2(a_2 builder) {
        this.a = new l2_2();
    }

    /** AdRequest.Builder (default settings only). */
    public static class a_2 {
        public a_2() {
        }
    }
}

/* Stand-in for the Google Mobile Ads SDK (not served): it never has an ad. */
package a1;

/** FullScreenContentCallback. */
public abstract class a_2 {
    /** Dismissed. */
    public void m() {
    }

    /** Failed to show. */
    public void o(b3.a_2 error) {
    }

    /** Shown. */
    public void q() {
    }
}

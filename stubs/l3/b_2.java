/* Stand-in for the Google Mobile Ads SDK (not served): it never has an ad. */
package l3;

/** InterstitialAdLoadCallback. */
public abstract class b_2 {
    /** Loaded. */
    public void p(Object ad) {
    }

    /** Failed to load. */
    public void n(b3.i_2 error) {
    }
}

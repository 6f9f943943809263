/* Stand-in for the Google Mobile Ads SDK (not served): it never has an ad. */
package b3;

/** AdListener. */
public abstract class c_2 {
    /** Failed to load. */
    public void c(i_2 error) {
    }
}

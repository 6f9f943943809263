/* Stand-in for the Google Mobile Ads SDK (not served): it never has an ad. */
package i3;

/** The request's data (default settings: nothing to hold). */
public final class l2_2 {
}

/* Stand-in for the Google Mobile Ads SDK (not served): it never has an ad. */
package i3;

/** Ad client. */
public final class n_2 {
}

/* Stand-in for the Google Mobile Ads SDK (not served): it never has an ad. */
package l4;

/** The SDK's native ad implementation. */
public abstract class u20 extends p3.b_2 {
}

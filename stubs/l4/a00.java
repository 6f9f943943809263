/* Stand-in for the Google Mobile Ads SDK (not served): it never has an ad. */
package l4;

/** Adapter creator (there are no mediation adapters). */
public final class a00 {
}

/* Stand-in for the Google Mobile Ads SDK (not served): it never has an ad. */
package i3;

/** Holder of the ad client. */
public final class p_2 {
    public static final p_2 f = new p_2();
    public final n_2 b = new n_2();
}

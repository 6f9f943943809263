/* Stand-in for the Google Mobile Ads SDK (not served): it never has an ad. */
package i3;

/** Initialization listener bound to the settings manager. */
public final class r2_2 {
    public final s2_2 manager;

    public r2_2(s2_2 manager) {
        this.manager = manager;
    }
}

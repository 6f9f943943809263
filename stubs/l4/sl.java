/* Stand-in for the Google Mobile Ads SDK (not served): it never has an ad. */
package l4;

/** Wraps the app-open load callback for the remote loader. */
public final class sl {
    public final d3.a_2.a_3 callback;
    public final String adUnitId;

    public sl(d3.a_2.a_3 callback, String adUnitId) {
        this.callback = callback;
        this.adUnitId = adUnitId;
    }
}

/* Stand-in for the Google Mobile Ads SDK (not served): it never has an ad. */
package i3;

/** Ad size of an app open ad. */
public final class c4_2 {
    public static c4_2 b() {
        return new c4_2();
    }
}

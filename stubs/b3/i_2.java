/* Stand-in for the Google Mobile Ads SDK (not served): it never has an ad. */
package b3;

/** LoadAdError. */
public class i_2 extends a_2 {
    public i_2(int code, String message) {
        super(code, message);
    }
}

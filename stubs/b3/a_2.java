/* Stand-in for the Google Mobile Ads SDK (not served): it never has an ad. */
package b3;

/** AdError: code and message. */
public class a_2 {
    public final int a;
    public final String b;

    public a_2(int code, String message) {
        this.a = code;
        this.b = message;
    }
}

/* Stand-in for the Google Mobile Ads SDK (not served): it never has an ad. */
package g3;

/** OnInitializationCompleteListener. */
public interface b_2 {
    void a();
}

/* Stand-in for the Google Mobile Ads SDK (not served): it never has an ad. */
package l3;

import android.app.Activity;
import android.content.Context;

/** InterstitialAd: a load never gives an ad, so nothing is shown. */
public abstract class a_2 {
    /** load: never calls back. */
    public static void b(Context context, String adUnitId, b3.e_2 request, b_2 callback) {
    }

    /** setFullScreenContentCallback. */
    public abstract void c(a1.a_2 callback);

    /** show. */
    public abstract void e(Activity activity);
}

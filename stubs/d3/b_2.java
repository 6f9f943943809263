/* Stand-in for the Google Mobile Ads SDK (not served): it never has an ad. */
package d3;

import android.content.Context;

/** Background app-open load: there is no ad, so it reports "no fill". */
public final class b_2 implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final b3.e_2 request;
    public final a_2.a_3 callback;

    public b_2(Context context, String adUnitId, b3.e_2 request, a_2.a_3 callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.n(new b3.i_2(3, "No ad config."));
    }
}

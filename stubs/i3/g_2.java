/* Stand-in for the Google Mobile Ads SDK (not served): it never has an ad. */
package i3;

import android.content.Context;

/** Creates the remote ad loader; there is no ad service, so it gives none and no request is sent. */
public final class g_2 {
    public final n_2 client;
    public final c4_2 size;
    public final String adUnitId;

    public g_2(n_2 client, Context context, c4_2 size, String adUnitId, l4.a00 adapterCreator) {
        this.client = client;
        this.size = size;
        this.adUnitId = adUnitId;
    }

    public Object d(Context context, boolean local) {
        return null;
    }
}

/* Stand-in for the Google Mobile Ads SDK (not served): it never has an ad. */
package i3;

import android.content.Context;

/** Request parcel made from the request's data. */
public final class b4_2 {
    public final l2_2 data;

    public b4_2(l2_2 data) {
        this.data = data;
    }

    public static b4_2 a(Context context, l2_2 data) {
        return new b4_2(data);
    }
}

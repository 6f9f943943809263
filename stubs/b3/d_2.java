/* Stand-in for the Google Mobile Ads SDK (not served): it never has an ad. */
package b3;

import android.content.Context;
import android.os.RemoteException;

/** AdLoader: loadAd never calls back (there is no ad). */
public class d_2 {
    public final Context context;

    d_2(Context context) {
        this.context = context;
    }

    /** loadAd. */
    public void a(e_2 request) {
    }

    /** AdLoader.Builder. */
    public static class a_2 {
        public final Context context;
        public final String adUnitId;
        public final Delegate b = new Delegate();
        public p3.b_2.c_2 nativeAdListener;
        public c_2 adListener;

        public a_2(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        /** forNativeAd. */
        public a_2 b(p3.b_2.c_2 listener) {
            nativeAdListener = listener;
            return this;
        }

        /** withAdListener. */
        public a_2 c(c_2 listener) {
            adListener = listener;
            return this;
        }

        /** build. */
        public d_2 a() {
            return new d_2(context);
        }
    }

    /** The builder's remote delegate; it keeps the native ad options. */
    public static final class Delegate {
        public l4.ts options;

        public void S0(l4.ts options) throws RemoteException {
            this.options = options;
        }
    }
}

/* Stand-in for the Google Mobile Ads SDK (not served): it never has an ad. */
package d3;

import android.app.Activity;

/** AppOpenAd: never loaded, so never shown. */
public abstract class a_2 {
    /** setFullScreenContentCallback. */
    public abstract void c(a1.a_2 callback);

    /** show. */
    public abstract void d(Activity activity);

    /** AppOpenAdLoadCallback. */
    public abstract static class a_3 {
        public a_3() {
        }

        /** Failed to load. */
        public void n(b3.i_2 error) {
        }

        /** Loaded. */
        public void p(Object ad) {
        }
    }
}

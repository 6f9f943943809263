/* Stand-in for the Google Mobile Ads SDK (not served): it never has an ad. */
package p3;

/** NativeAd: never loaded. */
public abstract class b_2 {
    /** destroy. */
    public abstract void a();

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getPrice();

    public abstract String getStore();

    public abstract String getAdvertiser();

    public abstract adassets.AdImage getIcon();

    public abstract Double getStarRating();

    /** OnNativeAdLoadedListener. */
    public interface c_2 {
        void a(l4.u20 nativeAd);
    }
}

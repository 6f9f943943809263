/* Stand-in for the Google Mobile Ads SDK (not served): it never has an ad. */
package adassets;

import android.graphics.drawable.Drawable;

/** NativeAd.Image. */
public class AdImage {
    public Drawable drawable;
}

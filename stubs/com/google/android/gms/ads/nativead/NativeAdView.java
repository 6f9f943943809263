/* Stand-in for the Google Mobile Ads SDK (not served): it never has an ad. */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** NativeAdView: holds the asset views of a native ad. */
public final class NativeAdView extends FrameLayout {
    public MediaView mediaView;
    public p3.b_2 nativeAd;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaView(MediaView mediaView) {
        this.mediaView = mediaView;
    }

    public void setNativeAd(p3.b_2 nativeAd) {
        this.nativeAd = nativeAd;
    }
}

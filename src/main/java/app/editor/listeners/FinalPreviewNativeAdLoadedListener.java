/*
 * Displays a loaded native ad in the final preview screen's ad container, using the large unified
 * layout, and keeps the ad on the activity.
 */
package app.editor.listeners;

import android.view.View;

import app.cutout.NativeAdBinder;
import com.renlazo.photocutpaste.R;
import com.renlazo.photocutpaste.activities.FinalImagePreviewActivity;

import com.google.android.gms.ads.nativead.NativeAd;

public final class FinalPreviewNativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final FinalImagePreviewActivity activity;

    public FinalPreviewNativeAdLoadedListener(final FinalImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNativeAdLoaded(final NativeAd nativeAd) {
        // If the activity is already destroyed, the ad is destroyed and nothing is inflated or
        // stored.
        if (this.activity.isDestroyed()) {
            nativeAd.destroy();
            return;
        }
        // The ad is stored on the activity so it can still be reached after this callback returns.
        this.activity.nativeAd = nativeAd;
        final View adView = this.activity.getLayoutInflater().inflate(R.layout.native_ad_unified_large, null);
        NativeAdBinder.populateNativeAdView(nativeAd, adView.findViewById(R.id.ad_view));
        // Emptying the container first means a later load replaces the earlier ad view instead of
        // adding a second one.
        this.activity.binding.adContainer.removeAllViews();
        this.activity.binding.adContainer.addView(adView);
    }
}

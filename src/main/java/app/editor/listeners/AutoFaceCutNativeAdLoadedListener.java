/*
 * Shows a native ad in the auto face cut screen's ad layout once it loads, and keeps a reference
 * to the ad on the activity.
 */
package app.editor.listeners;

import android.view.View;

import app.cutout.NativeAdBinder;
import com.renlazo.photocutpaste.R;
import com.renlazo.photocutpaste.activities.AutoFaceCutActivity;

import com.google.android.gms.ads.nativead.NativeAd;

public final class AutoFaceCutNativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final AutoFaceCutActivity activity;

    public AutoFaceCutNativeAdLoadedListener(final AutoFaceCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNativeAdLoaded(final NativeAd nativeAd) {
        // If the activity is destroyed, the ad is destroyed and nothing is stored or inflated.
        if (this.activity.isDestroyed()) {
            nativeAd.destroy();
            return;
        }
        // The ad is stored on the activity so it can still be reached after this callback returns.
        this.activity.nativeAd = nativeAd;
        final View adView = this.activity.getLayoutInflater().inflate(R.layout.native_ad_banner, null);
        NativeAdBinder.populateNativeAdView(nativeAd, adView.findViewById(R.id.ad_view));
        // Emptying the layout first means only the newest ad view is shown if more than one load
        // completes.
        this.activity.binding.adLayout.removeAllViews();
        this.activity.binding.adLayout.addView(adView);
    }
}

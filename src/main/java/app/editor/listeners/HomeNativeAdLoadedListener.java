/*
 * Places a newly loaded native ad into the home screen's ad container. The ad is kept on the
 * activity, bound into an inflated banner view, and swapped in for whatever the container held
 * before.
 */
package app.editor.listeners;

import android.view.View;

import com.renlazo.photocutpaste.R;
import com.renlazo.photocutpaste.activities.CutNPasteHomeActivity;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.nativead.NativeAd;

import app.cutout.NativeAdBinder;

public final class HomeNativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final CutNPasteHomeActivity activity;

    public HomeNativeAdLoadedListener(CutNPasteHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // If the activity is already destroyed, the ad is destroyed and it is never stored or
        // shown.
        if (this.activity.isDestroyed()) {
            nativeAd.destroy();
            return;
        }

        this.activity.nativeAd = nativeAd;

        // The banner is inflated with no parent, so it is attached only by the addView call below.
        View nativeAdLayout = this.activity.getLayoutInflater().inflate(R.layout.native_ad_banner, null);
        NativeAdView nativeAdView = nativeAdLayout.findViewById(R.id.ad_view);

        NativeAdBinder.populateNativeAdView(nativeAd, nativeAdView);
        // Clearing the container first means only one banner is shown when a new ad arrives after
        // an earlier one.
        this.activity.adLayout.removeAllViews();
        this.activity.adLayout.addView(nativeAdLayout);
    }
}

/*
 * Shows a loaded native ad on the collection screen. The ad is kept on the activity and bound into
 * a freshly inflated banner layout, and that banner replaces the contents of the activity's
 * content holder.
 */
package app.editor.listeners;

import android.view.View;

import app.cutout.NativeAdBinder;
import com.renlazo.photocutpaste.R;
import com.renlazo.photocutpaste.activities.MyCollectionActivity;
import com.google.android.gms.ads.nativead.NativeAdView;

import com.google.android.gms.ads.nativead.NativeAd;

public final class MyCollectionNativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final MyCollectionActivity activity;

    public MyCollectionNativeAdLoadedListener(MyCollectionActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // The activity may be gone when this fires; the ad is then destroyed and neither
        // stored nor shown.
        if (activity.isDestroyed()) {
            nativeAd.destroy();
            return;
        }

        activity.nativeAd = nativeAd;

        View adView = activity.getLayoutInflater().inflate(
                R.layout.native_ad_banner,
                null
        );

        NativeAdView nativeAdView = adView.findViewById(R.id.ad_view);

        // Binding fills the banner's views from the ad before the banner is attached to the
        // screen.
        NativeAdBinder.populateNativeAdView(nativeAd, nativeAdView);

        // Clearing the holder first means a second load replaces the earlier banner instead of
        // adding another.
        activity.binding.contentHolder.removeAllViews();
        activity.binding.contentHolder.addView(adView);
    }
}

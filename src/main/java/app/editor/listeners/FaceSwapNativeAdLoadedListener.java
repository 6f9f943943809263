/*
 * Puts a newly loaded native ad into a FaceSwapActivity. The ad is kept on the activity's nativeAd
 * field and bound to an inflated banner layout, which becomes the only child of the activity's ad
 * container.
 */
package app.editor.listeners;

import android.view.View;

import com.renlazo.photocutpaste.R;
import com.renlazo.photocutpaste.activities.FaceSwapActivity;

import app.cutout.NativeAdBinder;
import com.google.android.gms.ads.nativead.NativeAd;

public final class FaceSwapNativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener
{
    public final FaceSwapActivity activity;

    public FaceSwapNativeAdLoadedListener(FaceSwapActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(final NativeAd nativeAd)
    {
        // If the activity was destroyed while the ad loaded, the ad is destroyed and nothing is
        // attached.
        if (activity.isDestroyed())
        {
            nativeAd.destroy();
            return;
        }
        activity.nativeAd = nativeAd;

        // The banner is inflated with no parent and is attached to adLayout only after it has been
        // filled.
        View adView = activity.getLayoutInflater().inflate(R.layout.native_ad_banner, null);

        NativeAdBinder.populateNativeAdView(nativeAd, adView.findViewById(R.id.ad_view));

        // Existing children are removed first, so a later ad replaces the earlier banner instead
        // of stacking next to it.
        activity.binding.adLayout.removeAllViews();
        activity.binding.adLayout.addView(adView);
    }
}

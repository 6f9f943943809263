package app.editor.listeners;

import android.view.View;

import com.renlazo.photocutpaste.R;
import com.renlazo.photocutpaste.activities.FaceSwapActivity;

import app.cutout.NativeAdBinder;
import l4.u20;
import p3.b_2;

public final class FaceSwapNativeAdLoadedListener implements b_2.c_2
{
    public final FaceSwapActivity activity;

    public FaceSwapNativeAdLoadedListener(FaceSwapActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void a(final u20 nativeAd)
    {
        // If the activity was destroyed while the ad loaded, the ad is destroyed and nothing is
        // attached.
        if (activity.isDestroyed())
        {
            nativeAd.a();
            return;
        }
        activity.adLoader = nativeAd;

        View adView = activity.getLayoutInflater().inflate(R.layout.native_ad_banner, null);

        NativeAdBinder.populateNativeAdView(nativeAd, adView.findViewById(R.id.ad_view));

        // Old views are removed first so the container holds only the newest banner.
        activity.binding.adLayout.removeAllViews();
        activity.binding.adLayout.addView(adView);
    }
}

package app.editor.listeners;

import android.view.View;
import android.widget.LinearLayout;

import app.cutout.NativeAdBinder;
import com.renlazo.photocutpaste.R;
import com.renlazo.photocutpaste.activities.BodyDetectActivity;
import com.google.android.gms.ads.nativead.NativeAdView;

import com.google.android.gms.ads.nativead.NativeAd;

public final class BodyDetectNativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    public final BodyDetectActivity activity;

    public BodyDetectNativeAdLoadedListener(BodyDetectActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // An ad arriving after the activity is destroyed is destroyed too and is neither stored nor
        // displayed.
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

        // Once bound, the banner replaces whatever the container held, so repeated loads never
        // stack; the container (sideMenuHolder, the ad_layout LinearLayout) is cast to LinearLayout.
        NativeAdBinder.populateNativeAdView(nativeAd, nativeAdView);

        ((LinearLayout) activity.binding.sideMenuHolder).removeAllViews();
        ((LinearLayout) activity.binding.sideMenuHolder).addView(adView);
    }
}

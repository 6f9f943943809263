package app.editor.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * A failed native ad load is ignored; nothing else is overridden.
 */
public final class AutoFaceCutNativeAdFailureListener extends AdListener {

    public AutoFaceCutNativeAdFailureListener() {
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
    }
}

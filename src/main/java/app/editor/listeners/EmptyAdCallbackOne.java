package app.editor.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Overrides onAdFailedToLoad with an empty body, so any LoadAdError passed in is ignored.
 */
public final class EmptyAdCallbackOne extends AdListener {

    public EmptyAdCallbackOne() {
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
    }
}

package app.editor.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Overrides onAdFailedToLoad with an empty body, so any LoadAdError passed in is ignored.
 */
public final class EmptyAdCallbackTwo extends AdListener {

    public EmptyAdCallbackTwo() {
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
    }
}

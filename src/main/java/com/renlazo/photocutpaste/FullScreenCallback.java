/*
 * When the app open ad is dismissed or fails to show, the manager's ad and showing flag are
 * cleared, the waiting listener is told, and the next load starts with the stored activity;
 * showing the ad only logs.
 */
package com.renlazo.photocutpaste;

import android.app.Activity;
import android.util.Log;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/** Resets the ad state and loads the next ad once the app open ad is gone. */
public final class FullScreenCallback extends FullScreenContentCallback {

    public final MyApplication.AppOpenAdManager appOpenAdManager;

    public final MyApplication.AdFinishedListener listener;
    public final Activity activity;

    public FullScreenCallback(Activity activity, MyApplication.AppOpenAdManager appOpenAdManager,
            MyApplication.AdFinishedListener listener) {
        this.appOpenAdManager = appOpenAdManager;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        MyApplication.AppOpenAdManager manager = this.appOpenAdManager;
        // The ad must be cleared before loadAd runs, because loadAd does nothing while
        // isAdAvailable is true, so a kept ad would block the next load.
        manager.appOpenAd = null;
        manager.isShowingAd = false;
        Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
        this.listener.onComplete();
        this.appOpenAdManager.loadAd(this.activity);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        MyApplication.AppOpenAdManager manager = this.appOpenAdManager;
        manager.appOpenAd = null;
        manager.isShowingAd = false;
        Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
        // As on dismissal, the listener is told even though nothing was shown, so a caller waiting
        // on it still gets its completion.
        this.listener.onComplete();
        this.appOpenAdManager.loadAd(this.activity);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
    }
}

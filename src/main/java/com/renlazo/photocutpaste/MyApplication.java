/*
 * Initializes the mobile ads SDK at process start, tracks the foreground activity, and offers an
 * app open ad when the process comes to the foreground while a splash or home screen is current.
 * onCreate registers the activity callbacks and the process lifecycle observer. ON_START reaches
 * onMoveToForeground, which waits 100 ms and then calls AppOpenAdManager.showAdIfAvailable. The
 * manager keeps one ad with its load time, plus loading and showing flags. FullScreenCallback
 * resets these after the ad closes and loads the next ad, and a show attempt with no fresh ad
 * starts a load instead.
 */
package com.renlazo.photocutpaste;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import com.renlazo.photocutpaste.activities.CutNPasteHomeActivity;
import com.renlazo.photocutpaste.activities.SplashActivity;

import com.google.android.gms.ads.internal.client.AdClient;
import com.google.android.gms.ads.internal.client.AdClientHolder;
import com.google.android.gms.ads.internal.client.AdRequestData;
import com.google.android.gms.ads.internal.client.AdRequestParcel;
import com.google.android.gms.ads.internal.client.AdSizeParcel;
import com.google.android.gms.ads.internal.client.AppOpenBackgroundLoadTask;
import com.google.android.gms.ads.internal.client.BackgroundInitTask;
import com.google.android.gms.ads.internal.client.ClientFlags;
import com.google.android.gms.ads.internal.client.InitializationListener;
import com.google.android.gms.ads.internal.client.MobileAdsSettingManager;
import com.google.android.gms.ads.internal.client.RemoteAdLoader;
import com.google.android.gms.ads.internal.client.RemoteAdLoaderCreator;
import com.google.android.gms.internal.ads.AdExecutors;
import com.google.android.gms.internal.ads.AdFlags;
import com.google.android.gms.internal.ads.AdLogger;
import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.AppOpenLoadCallbackWrapper;
import com.google.android.gms.internal.ads.BackgroundSwitches;

import java.util.Date;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public AppOpenAdManager adManager;
    /**
     * Last started activity, updated by onActivityStarted and read again after the 100 ms delay to
     * choose where the ad shows.
     */
    public Activity currentActivity;

    @Override
    public final void onActivityStarted(Activity activity) {
        // Keep the foreground activity, but not the ad's own activity while it is showing.
        if (!adManager.isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Callbacks are registered before adManager exists. This relies on no activity starting
        // until onCreate returns, since onActivityStarted reads adManager.isShowingAd.
        registerActivityLifecycleCallbacks(this);
        NoOpInitCallback initCallback = new NoOpInitCallback();
        MobileAdsSettingManager settingManager = MobileAdsSettingManager.getInstance();
        boolean shouldInitialize = false;
        // Only a call made while neither isInitializing nor isInitialized is set starts
        // initialization; while isInitializing is set, callbacks only queue up.
        synchronized (settingManager.stateLock) {
            if (settingManager.isInitializing) {
                settingManager.initListeners.add(initCallback);
            } else if (settingManager.isInitialized) {
                // When the SDK is already initialized, only reportInitialized runs, and
                // initCallback is not added to the listener list.
                settingManager.reportInitialized();
            } else {
                settingManager.isInitializing = true;
                settingManager.initListeners.add(initCallback);
                shouldInitialize = true;
            }
        }
        // The setup work runs outside stateLock, so other callers can queue callbacks meanwhile.
        if (shouldInitialize) {
            synchronized (settingManager.clientLock) {
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    settingManager.bindClient(this);
                    settingManager.client.setInitializationListener(new InitializationListener(settingManager));
                    settingManager.client.setAdapterCreator(new AdapterCreator());
                } catch (RemoteException e) {
                    // A RemoteException from binding the client or setting its listeners is only
                    // logged; loading the flags and choosing how to finish initialization still
                    // follow.
                    AdLogger.warn("MobileAdsSettingManager initialization failed", e);
                }
                // The flags are loaded from this context before the thread choice below reads
                // them.
                AdFlags.load(this);
                // A background path needs both a background switch and the
                // INIT_ON_BACKGROUND_THREAD flag to be true. The first switch uses the INIT
                // executor and the second uses the BACKGROUND executor; otherwise
                // completeInitialization runs here on the calling thread, still inside clientLock.
                if ((Boolean) BackgroundSwitches.INIT_IN_BACKGROUND.get() && (Boolean) ClientFlags.INSTANCE.store.get(AdFlags.INIT_ON_BACKGROUND_THREAD)) {
                    AdLogger.debug("Initializing on bg thread");
                    AdExecutors.INIT.execute(new BackgroundInitTask(settingManager, this));
                } else if ((Boolean) BackgroundSwitches.INIT_IN_SECOND_BACKGROUND.get() && (Boolean) ClientFlags.INSTANCE.store.get(AdFlags.INIT_ON_BACKGROUND_THREAD)) {
                    AdExecutors.BACKGROUND.execute(new BackgroundInitTask(settingManager, this));
                } else {
                    AdLogger.debug("Initializing on calling thread");
                    settingManager.completeInitialization(this);
                }
            }
        }
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        adManager = new AppOpenAdManager();
    }

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        Log.d("onMOveToForeground", "onMoveToForeground");
        // The timer is armed only when the last started activity is a splash or home screen; any
        // other activity gets no ad on this foreground event.
        Activity activity = currentActivity;
        if ((activity instanceof SplashActivity)
                || (activity instanceof CutNPasteHomeActivity)) {
            // This is a one-shot 100 ms timer: the tick interval equals the total, onTick does
            // nothing, and only onFinish matters.
            new CountDownTimer(100L, 100L) {
                @Override
                public final void onFinish() {
                    MyApplication application = MyApplication.this;
                    // currentActivity is read again because another activity may have started
                    // during the delay; the ad is shown only if the current activity is still a
                    // splash or home screen.
                    Activity current = application.currentActivity;
                    if ((current instanceof CutNPasteHomeActivity)
                            || (current instanceof SplashActivity)) {
                        // The listener passed here ignores completion, so nothing follows the ad
                        // on this path.
                        application.adManager.showAdIfAvailable(current, new EmptyAdListener());
                    }
                }

                @Override
                public final void onTick(long millisUntilFinished) {
                }
            }.start();
        }
    }

    /** Loads and shows the app open ad. */
    public final class AppOpenAdManager {
        /**
         * Holds at most one loaded ad; null means there is none, which makes isAdAvailable false.
         */
        public AppOpenAd appOpenAd = null;
        /**
         * Set when a request starts and cleared in either load callback; while it is true, further
         * loadAd calls return at once.
         */
        public boolean isLoadingAd = false;
        /**
         * Set just before show and cleared by FullScreenCallback on dismissal or on a failure to
         * show.
         */
        public boolean isShowingAd = false;
        /**
         * Milliseconds from new Date().getTime() when the current ad loaded; isAdAvailable
         * measures the ad's age from it.
         */
        public long loadTime = 0L;

        public final void loadAd(Context context) {
            // A request starts only when none is in flight and there is no fresh ad, so repeated
            // calls from showAdIfAvailable and FullScreenCallback do not stack loads.
            if (!isLoadingAd && !isAdAvailable()) {
                isLoadingAd = true;
                AdRequest.Builder requestBuilder = new AdRequest.Builder();
                AdRequest adRequest = requestBuilder.build();
                String adUnitId = MyApplication.this.getString(R.string.admob_app_open_id);
                AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public final void onAdFailedToLoad(LoadAdError error) {
                        AppOpenAdManager.this.isLoadingAd = false;
                        Log.d("AppOpenAdManager", "onAdFailedToLoad: " + error.getMessage());
                    }

                    @Override
                    public final void onAdLoaded(Object ad) {
                        AppOpenAdManager manager = AppOpenAdManager.this;
                        manager.appOpenAd = (AppOpenAd) ad;
                        manager.isLoadingAd = false;
                        // The load moment is read from the same Date clock that isAdAvailable
                        // compares against.
                        manager.loadTime = new Date().getTime();
                        Log.d("AppOpenAdManager", "onAdLoaded.");
                    }
                };
                if (context == null) {
                    throw new NullPointerException("Context cannot be null.");
                }
                Preconditions.checkNotNull(adUnitId, "adUnitId cannot be null.");
                Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
                AdFlags.load(context);
                // When both the background switch and APP_OPEN_LOAD_ON_BACKGROUND_THREAD are true,
                // the load goes to the BACKGROUND executor with the same callback, and the method
                // returns without using the inline remote loader.
                if ((Boolean) BackgroundSwitches.APP_OPEN_LOAD_IN_BACKGROUND.get() && (Boolean) ClientFlags.INSTANCE.store.get(AdFlags.APP_OPEN_LOAD_ON_BACKGROUND_THREAD)) {
                    AdExecutors.BACKGROUND.execute(new AppOpenBackgroundLoadTask(context, adUnitId, adRequest, loadCallback));
                    return;
                }
                AdRequestData requestData = adRequest.requestData;
                AdapterCreator adapterCreator = new AdapterCreator();
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    AdSizeParcel adSize = AdSizeParcel.appOpen();
                    AdClient adClient = AdClientHolder.INSTANCE.client;
                    RemoteAdLoader loader = (RemoteAdLoader) new RemoteAdLoaderCreator(adClient, context, adSize, adUnitId, adapterCreator).create(context, false);
                    if (loader != null) {
                        loader.setAppOpenListener(new AppOpenLoadCallbackWrapper(loadCallback, adUnitId));
                        loader.loadAd(AdRequestParcel.create(context, requestData));
                    }
                } catch (RemoteException e) {
                    AdLogger.error("#007 Could not call remote method.", e);
                }
            }
        }

        /** A loaded ad is only used within four hours of loading. */
        public final boolean isAdAvailable() {
            // 14,400,000 ms is 4 × 60 × 60 × 1000. The check is strict, so an ad loaded exactly
            // that long ago counts as expired.
            return appOpenAd != null && new Date().getTime() - loadTime < 14400000L;
        }

        public final void showAdIfAvailable(Activity activity, AdFinishedListener listener) {
            // While an ad is on screen, a second call returns without notifying the listener.
            if (isShowingAd) {
                Log.d("AppOpenAdManager", "The app open ad is already showing.");
                return;
            }
            // With no fresh ad, the listener is told at once and a load starts, so a later
            // foreground event can show the ad.
            if (!isAdAvailable()) {
                Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
                listener.onComplete();
                loadAd(activity);
                return;
            }
            Log.d("AppOpenAdManager", "Will show ad.");
            appOpenAd.setFullScreenContentCallback(new FullScreenCallback(activity, this, listener));
            // The flag is set before show; FullScreenCallback, attached just above, is what clears
            // it again.
            isShowingAd = true;
            appOpenAd.show(activity);
        }
    }

    /**
     * Called after the ad is dismissed or fails to show, or at once when no ad is ready.
     */
    public interface AdFinishedListener {
        void onComplete();
    }
}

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

import i3.b4_2;
import i3.c4_2;
import i3.g_2;
import i3.k0_2;
import i3.l2_2;
import i3.p_2;
import i3.q2_2;
import i3.r2_2;
import i3.r_2;
import i3.s2_2;

import java.util.Date;

import l4.a00;
import l4.b90;
import l4.jq;
import l4.sl;
import l4.sr;
import l4.u80;

import w2.e_2;

/**
 * Tracks the started activity and shows an app open ad when the app comes to the foreground.
 */
public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public AppOpenAdManager adManager;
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
        // Registered first; onActivityStarted reads adManager, which is set at the end of this
        // method, before any activity starts.
        registerActivityLifecycleCallbacks(this);
        NoOpInitCallback initCallback = new NoOpInitCallback();
        s2_2 settingManager = s2_2.c();
        boolean shouldInitialize = false;
        // Only a call made while neither c nor d is set starts initialization; while c is set,
        // callbacks only queue up.
        synchronized (settingManager.a) {
            if (settingManager.c) {
                settingManager.b.add(initCallback);
            } else if (settingManager.d) {
                settingManager.b();
            } else {
                settingManager.c = true;
                settingManager.b.add(initCallback);
                shouldInitialize = true;
            }
        }
        // The setup work runs outside lock a, so other callers can queue callbacks meanwhile.
        if (shouldInitialize) {
            synchronized (settingManager.e) {
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    settingManager.a(this);
                    settingManager.f.m3(new r2_2(settingManager));
                    settingManager.f.Z2(new a00());
                } catch (RemoteException e) {
                    b90.h("MobileAdsSettingManager initialization failed", e);
                }
                jq.b(this);
                // With both flags on, setup goes to a background executor; otherwise it runs here
                // on the main thread.
                if ((Boolean) sr.a.d() && (Boolean) r_2.d.c.a(jq.A8)) {
                    b90.b("Initializing on bg thread");
                    u80.a.execute(new q2_2(settingManager, this));
                } else if ((Boolean) sr.b.d() && (Boolean) r_2.d.c.a(jq.A8)) {
                    u80.b.execute(new e_2(settingManager, this));
                } else {
                    b90.b("Initializing on calling thread");
                    settingManager.e(this);
                }
            }
        }
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Created last; onActivityStarted and onMoveToForeground both need it.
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

    /**
     * Shows the ad only over the splash or home screen.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        Log.d("onMOveToForeground", "onMoveToForeground");
        Activity activity = currentActivity;
        if ((activity instanceof SplashActivity)
                || (activity instanceof CutNPasteHomeActivity)) {
            // One wait of 100 ms, after which currentActivity is checked again, since it may have
            // changed in the meantime.
            new CountDownTimer(100L, 100L) {
                @Override
                public final void onFinish() {
                    MyApplication application = MyApplication.this;
                    Activity current = application.currentActivity;
                    if ((current instanceof CutNPasteHomeActivity)
                            || (current instanceof SplashActivity)) {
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
        public AppOpenAd appOpenAd = null;
        public boolean isLoadingAd = false;
        public boolean isShowingAd = false;
        /**
         * Load time in ms since the epoch; 0 until the first ad loads.
         */
        public long loadTime = 0L;

        public final void loadAd(Context context) {
            // Does nothing while a request is running or a fresh ad is already held.
            if (!isLoadingAd && !isAdAvailable()) {
                isLoadingAd = true;
                AdRequest.Builder requestBuilder = new AdRequest.Builder();
                AdRequest adRequest = new AdRequest(requestBuilder);
                String adUnitId = MyApplication.this.getString(R.string.admob_app_open_id);
                AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public final void onAdFailedToLoad(LoadAdError error) {
                        // Clearing the flag lets the next show attempt start a new load.
                        AppOpenAdManager.this.isLoadingAd = false;
                        Log.d("AppOpenAdManager", "onAdFailedToLoad: " + error.getMessage());
                    }

                    @Override
                    public final void onAdLoaded(Object ad) {
                        AppOpenAdManager manager = AppOpenAdManager.this;
                        manager.appOpenAd = (AppOpenAd) ad;
                        manager.isLoadingAd = false;
                        // Starts the four-hour window that isAdAvailable checks.
                        manager.loadTime = new Date().getTime();
                        Log.d("AppOpenAdManager", "onAdLoaded.");
                    }
                };
                if (context == null) {
                    throw new NullPointerException("Context cannot be null.");
                }
                Preconditions.checkNotNull(adUnitId, "adUnitId cannot be null.");
                Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
                jq.b(context);
                // With both flags on, the load runs on a background executor and this method
                // returns at once; the callback reports the result.
                if ((Boolean) sr.d.d() && (Boolean) r_2.d.c.a(jq.B8)) {
                    u80.b.execute(new d3.b_2(context, adUnitId, adRequest, loadCallback));
                    return;
                }
                l2_2 requestData = adRequest.a;
                a00 adapterCreator = new a00();
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    c4_2 adSize = c4_2.b();
                    i3.n_2 adClient = p_2.f.b;
                    k0_2 loader = (k0_2) new g_2(adClient, context, adSize, adUnitId, adapterCreator).d(context, false);
                    // A null loader means no request is sent.
                    if (loader != null) {
                        loader.M3(new sl(loadCallback, adUnitId));
                        loader.l2(b4_2.a(context, requestData));
                    }
                } catch (RemoteException e) {
                    b90.i("#007 Could not call remote method.", e);
                }
            }
        }

        /** A loaded ad is only used within four hours of loading. */
        public final boolean isAdAvailable() {
            // 4 h × 3,600,000 ms = 14,400,000 ms. An older ad counts as unavailable, so loadAd may
            // replace it.
            return appOpenAd != null && new Date().getTime() - loadTime < 14400000L;
        }

        public final void showAdIfAvailable(Activity activity, AdFinishedListener listener) {
            // A second call while the ad shows returns without calling the listener.
            if (isShowingAd) {
                Log.d("AppOpenAdManager", "The app open ad is already showing.");
                return;
            }
            // The listener completes at once so the caller is not held up, and a load is started
            // for next time.
            if (!isAdAvailable()) {
                Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
                listener.onComplete();
                loadAd(activity);
                return;
            }
            Log.d("AppOpenAdManager", "Will show ad.");
            // The callback is set and isShowingAd raised before showing, so onActivityStarted
            // ignores the ad's own activity.
            appOpenAd.setFullScreenContentCallback(new FullScreenCallback(activity, this, listener));
            isShowingAd = true;
            appOpenAd.show(activity);
        }
    }

    /**
     * Called once the ad flow ends: dismissed, failed to show, or no ad ready.
     */
    public interface AdFinishedListener {
        void onComplete();
    }
}

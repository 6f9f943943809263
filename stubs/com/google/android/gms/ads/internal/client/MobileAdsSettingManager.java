/* Stand-in for the Google Mobile Ads SDK (not served): it never has an ad. */
package com.google.android.gms.ads.internal.client;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.internal.ads.AdapterCreator;

import java.util.ArrayList;
import java.util.List;

public final class MobileAdsSettingManager {
    private static MobileAdsSettingManager instance;

    public final Object stateLock = new Object();
    public final List<OnInitializationCompleteListener> initListeners = new ArrayList<>();
    public boolean isInitializing;
    public boolean isInitialized;
    public final Object clientLock = new Object();
    public final Client client = new Client();
    public Context context;

    public static synchronized MobileAdsSettingManager getInstance() {
        if (instance == null) {
            instance = new MobileAdsSettingManager();
        }
        return instance;
    }

    /** Binds the settings client to the application context. */
    public void bindClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Already initialized: there is nothing left to report. */
    public void reportInitialized() {
    }

    /** Initializes on the calling thread: marks it done and completes every queued callback. */
    public void completeInitialization(Context context) {
        List<OnInitializationCompleteListener> callbacks;
        synchronized (stateLock) {
            isInitialized = true;
            isInitializing = false;
            callbacks = new ArrayList<>(initListeners);
            initListeners.clear();
        }
        for (OnInitializationCompleteListener callback : callbacks) {
            callback.onInitializationComplete();
        }
    }

    /** The settings client; it only keeps what it is given. */
    public static final class Client {
        public InitializationListener initListener;
        public AdapterCreator adapterCreator;

        public void setInitializationListener(InitializationListener listener) throws RemoteException {
            initListener = listener;
        }

        public void setAdapterCreator(AdapterCreator creator) throws RemoteException {
            adapterCreator = creator;
        }
    }
}

/* Stand-in for the Google Mobile Ads SDK (not served): it never has an ad. */
package i3;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

/** MobileAds settings manager: c = initializing, d = initialized, b = queued callbacks. */
public final class s2_2 {
    private static s2_2 instance;

    public final Object a = new Object();
    public final List<OnInitializationCompleteListener> b = new ArrayList<>();
    public boolean c;
    public boolean d;
    public final Object e = new Object();
    public final Client f = new Client();
    public Context context;

    public static synchronized s2_2 c() {
        if (instance == null) {
            instance = new s2_2();
        }
        return instance;
    }

    /** Binds the settings client to the application context. */
    public void a(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Already initialized: there is nothing left to report. */
    public void b() {
    }

    /** Initializes on the calling thread: marks it done and completes every queued callback. */
    public void e(Context context) {
        List<OnInitializationCompleteListener> callbacks;
        synchronized (a) {
            d = true;
            c = false;
            callbacks = new ArrayList<>(b);
            b.clear();
        }
        for (OnInitializationCompleteListener callback : callbacks) {
            callback.onInitializationComplete();
        }
    }

    /** The settings client; it only keeps what it is given. */
    public static final class Client {
        public r2_2 initListener;
        public l4.a00 adapterCreator;

        public void m3(r2_2 listener) throws RemoteException {
            initListener = listener;
        }

        public void Z2(l4.a00 creator) throws RemoteException {
            adapterCreator = creator;
        }
    }
}

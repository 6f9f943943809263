/* Stand-in for the Google Mobile Ads SDK (not served): it never has an ad. */
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.AppOpenLoadCallbackWrapper;

public interface RemoteAdLoader {
    void setAppOpenListener(AppOpenLoadCallbackWrapper listener) throws RemoteException;

    void loadAd(AdRequestParcel request) throws RemoteException;
}

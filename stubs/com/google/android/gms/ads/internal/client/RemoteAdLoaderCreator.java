/* Stand-in for the Google Mobile Ads SDK (not served): it never has an ad. */
package com.google.android.gms.ads.internal.client;

import android.content.Context;

import com.google.android.gms.internal.ads.AdapterCreator;

/** Creates the remote ad loader; there is no ad service, so it gives none and no request is sent. */
public final class RemoteAdLoaderCreator {
    public final AdClient client;
    public final AdSizeParcel size;
    public final String adUnitId;

    public RemoteAdLoaderCreator(AdClient client, Context context, AdSizeParcel size, String adUnitId, AdapterCreator adapterCreator) {
        this.client = client;
        this.size = size;
        this.adUnitId = adUnitId;
    }

    public Object create(Context context, boolean local) {
        return null;
    }
}

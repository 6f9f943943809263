/* Stand-in for the Google Mobile Ads SDK (not served): it never has an ad. */
package com.google.android.gms.ads.internal.client;

import android.content.Context;

/** Request parcel made from the request's data. */
public final class AdRequestParcel {
    public final AdRequestData data;

    public AdRequestParcel(AdRequestData data) {
        this.data = data;
    }

    public static AdRequestParcel create(Context context, AdRequestData data) {
        return new AdRequestParcel(data);
    }
}

/* Stand-in for the Google Mobile Ads SDK (not served): it never has an ad. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.NativeAdOptionsParcel;

/** loadAd never calls back (there is no ad). */
public class AdLoader {
    public final Context context;

    AdLoader(Context context) {
        this.context = context;
    }

    public void loadAd(AdRequest request) {
    }

    public static class Builder {
        public final Context context;
        public final String adUnitId;
        public final Delegate delegate = new Delegate();
        public NativeAd.OnNativeAdLoadedListener nativeAdListener;
        public AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(context);
        }
    }

    /** The builder's remote delegate; it keeps the native ad options. */
    public static final class Delegate {
        public NativeAdOptionsParcel options;

        public void setNativeAdOptions(NativeAdOptionsParcel options) throws RemoteException {
            this.options = options;
        }
    }
}

/* Stand-in for the Google Mobile Ads SDK (not served): it never has an ad. */
package com.google.android.gms.ads.internal.client;

public final class AdClientHolder {
    public static final AdClientHolder INSTANCE = new AdClientHolder();
    public final AdClient client = new AdClient();
}

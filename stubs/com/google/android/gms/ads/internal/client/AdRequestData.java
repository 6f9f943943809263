/* Stand-in for the Google Mobile Ads SDK (not served): it never has an ad. */
package com.google.android.gms.ads.internal.client;

/** The request's data (default settings: nothing to hold). */
public final class AdRequestData {
}

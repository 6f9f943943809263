/* Stand-in for the Google Mobile Ads SDK (not served): it never has an ad. */
package com.google.android.gms.internal.ads;

/** Mediation adapter creator (there are no mediation adapters). */
public final class AdapterCreator {
}

/* Stand-in for the Google Mobile Ads SDK (not served): it never has an ad. */
package com.google.android.gms.ads.internal.client;

/** Holder of the flag store; no flag is served, so each reads FALSE. */
public final class ClientFlags {
    public static final ClientFlags INSTANCE = new ClientFlags();
    public final Store store = new Store();

    public static final class Store {
        public Object get(Object key) {
            return Boolean.FALSE;
        }
    }
}

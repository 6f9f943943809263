/* Stand-in for the Google Mobile Ads SDK (not served): it never has an ad. */
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The SDK's background executors. */
public final class AdExecutors {
    public static final Executor INIT = Executors.newCachedThreadPool();
    public static final Executor BACKGROUND = Executors.newCachedThreadPool();
}

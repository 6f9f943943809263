/*
 * Provides static helpers that send a backend request while following redirects, plus checks that
 * throw on a false condition, a negative int or a null reference. Instances serve as a Play
 * services task failure listener that only logs the exception. The class has no instance fields,
 * so its three static instances share no state and behave the same.
 */
package transport;

import logging.LogUtils;

import android.util.Log;

import java.io.IOException;
import java.net.URL;

import client.BackendClient;

import backend.BackendRequest;

import com.google.android.gms.tasks.OnFailureListener;

import handlers.ConfigurableHandler;

public final class TransportRequestHelper implements OnFailureListener, ConfigurableHandler {
    public static final TransportRequestHelper DEFAULT_INSTANCE = new TransportRequestHelper();
    public static final TransportRequestHelper ALT_INSTANCE = new TransportRequestHelper();
    public static final TransportRequestHelper THIRD_INSTANCE = new TransportRequestHelper();

    // Sends the request and follows redirects, making at most five calls in total.
    public static BackendRequest.Response followRedirects(BackendRequest.Request request, BackendClient backendClient) throws IOException {
        // remaining counts down before each further call: calls happen at 5, 4, 3, 2 and 1, and
        // after the fifth call it reaches 0 and the loop stops.
        int remaining = 5;
        Object result;
        do {
            result = backendClient.execute(request);
            // The client's result is treated as a Response; anything else throws
            // ClassCastException.
            BackendRequest.Response response = (BackendRequest.Response) result;
            URL url = response.redirectUrl;
            if (url != null) {
                LogUtils.log(url, "CctTransportBackend", "Following redirect to: %s");
                // The redirect keeps the original payload and options and changes only the URL.
                request = new BackendRequest.Request(response.redirectUrl, request.payload, request.options);
            } else {
                request = null;
            }
        } while (request != null && --remaining >= 1);
        // When the limit is hit, the response returned may still carry a redirect URL.
        return (BackendRequest.Response) result;
    }

    public static void checkArgument(String failure, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(failure);
        }
    }

    public static void checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkNotNull(Object obj, String str) {
        if (obj == null) {
            throw new NullPointerException(str);
        }
    }

    @Override
    public void onFailure(Exception exc) {
        // The exception is only logged here and is not passed on.
        Log.e("OptionalModuleUtils", "Failed to request modules install request", exc);
    }
}

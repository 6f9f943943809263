package app.cutout;

import android.net.Uri;

/**
 * Receives one Uri through onUriSelected. Implementations decide how to use it.
 */
public interface SaveCallback {
    void onUriSelected(Uri uri);
}

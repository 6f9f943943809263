package app.cutout;

import android.net.Uri;

/**
 * Receives the Uri of a saved image through onSaved. Implementations decide how to use it.
 */
public interface SaveCallback {
    void onSaved(Uri uri);
}

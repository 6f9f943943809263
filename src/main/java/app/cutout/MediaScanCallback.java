package app.cutout;

import android.net.Uri;

/**
 * Told when the media scan of a saved poster has finished.
 */
public interface MediaScanCallback {
    void onScanCompleted(Uri uri);
}

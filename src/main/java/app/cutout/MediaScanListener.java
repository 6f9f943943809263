package app.cutout;

import android.media.MediaScannerConnection;
import android.net.Uri;

import app.editor.listeners.ImageSaveRunnable;
import app.editor.listeners.SaveErrorToastRunnable;
import app.editor.listeners.ShareOrPreviewRunnable;

/**
 * Passes the result of a media scan on to the save callback on the UI thread.
 */
public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    /**
     * Stored as MediaScanCallback but always set from a SaveImageCallback, which onScanCompleted
     * casts back to.
     */
    public final MediaScanCallback callback;

    public MediaScanListener(ImageSaveRunnable.SaveImageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // A null uri means the scan failed. Both outcomes are posted to the UI thread through the
        // owning activity.
        if (this.callback != null) {
            ImageSaveRunnable.SaveImageCallback saveCallback = (ImageSaveRunnable.SaveImageCallback) this.callback;
            if (uri != null) {
                saveCallback.outer.activity.runOnUiThread(new ShareOrPreviewRunnable(saveCallback, uri));
            } else {
                saveCallback.outer.activity.runOnUiThread(new SaveErrorToastRunnable(saveCallback));
            }
        }
    }
}

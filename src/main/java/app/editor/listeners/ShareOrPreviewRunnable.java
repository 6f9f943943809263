/*
 * Acts on a saved image's Uri once saving completes. In share mode it opens a chooser with a JPEG
 * send intent; otherwise it prepares a preview intent, sets finishAction to 2, and either shows
 * the interstitial or finishes editing directly. In both branches the save progress dialog is
 * closed last.
 */
package app.editor.listeners;

import android.content.Intent;
import android.net.Uri;

import com.renlazo.photocutpaste.R;
import com.renlazo.photocutpaste.activities.FinalImagePreviewActivity;

public final class ShareOrPreviewRunnable implements Runnable {

    public final ImageSaveRunnable.SaveImageCallback callback;

    public final Uri uri;

    public ShareOrPreviewRunnable(ImageSaveRunnable.SaveImageCallback callback, Uri uri) {
        this.callback = callback;
        this.uri = uri;
    }

    @Override
    public final void run() {
        // callback.outer.share selects the branch; the Uri goes out as EXTRA_STREAM in one case
        // and as the image_uri extra in the other.
        if (callback.outer.share) {
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.putExtra(Intent.EXTRA_TEXT, "Created by this awesome app ");
            share.setType("image/jpeg");
            callback.outer.activity.startActivity(
                    Intent.createChooser(
                            share,
                            callback.outer.activity.getResources().getString(R.string.share_app)
                    )
            );

        } else {

            // The preview intent is only stored on the activity here; nothing in this method
            // starts it.
            callback.outer.activity.pendingIntent =
                    new Intent(
                            callback.outer.activity,
                            FinalImagePreviewActivity.class
                    );

            callback.outer.activity.pendingIntent.putExtra(
                    "image_uri",
                    uri
            );

            callback.outer.activity.finishAction = 2;

            // With no ad loaded, finishEditing runs at once; otherwise the interstitial is shown
            // first.
            if (callback.outer.activity.interstitialAd != null) {
                callback.outer.activity.interstitialAd.show(
                        callback.outer.activity
                );
            } else {
                callback.outer.activity.finishEditing();
            }
        }

        // Runs after either branch, including the ad show, so the dialog closes on both paths.
        callback.outer.progressDialog.dismiss();

    }
}

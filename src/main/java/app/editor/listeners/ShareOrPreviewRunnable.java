package app.editor.listeners;

import android.content.Intent;
import android.net.Uri;

import com.renlazo.photocutpaste.R;
import com.renlazo.photocutpaste.activities.FinalImagePreviewActivity;

public final class ShareOrPreviewRunnable implements Runnable {

    public final ImageSaveRunnable.SaveImageCallback holder;

    public final Uri uri;

    public ShareOrPreviewRunnable(ImageSaveRunnable.SaveImageCallback holder, Uri uri) {
        this.holder = holder;
        this.uri = uri;
    }

    @Override
    public final void run() {
        // Sharing sends the uri as a JPEG stream through a chooser. Otherwise the preview intent
        // and finishAction 2 are stored before the ad or finishEditing runs.
        if (holder.outer.share) {
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.putExtra(Intent.EXTRA_TEXT, "Created by this awesome app ");
            share.setType("image/jpeg");
            holder.outer.activity.startActivity(
                    Intent.createChooser(
                            share,
                            holder.outer.activity.getResources().getString(R.string.share_app)
                    )
            );

        } else {

            holder.outer.activity.pendingIntent =
                    new Intent(
                            holder.outer.activity,
                            FinalImagePreviewActivity.class
                    );

            holder.outer.activity.pendingIntent.putExtra(
                    "image_uri",
                    uri
            );

            holder.outer.activity.finishAction = 2;

            // With no ad loaded, finishEditing runs at once; otherwise e() is called with the
            // activity.
            if (holder.outer.activity.interstitialAd != null) {
                holder.outer.activity.interstitialAd.e(
                        holder.outer.activity
                );
            } else {
                holder.outer.activity.finishEditing();
            }
        }

        // The progress dialog is dismissed on both paths.
        holder.outer.progressDialog.dismiss();

    }
}

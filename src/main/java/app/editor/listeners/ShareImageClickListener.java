/*
 * Shares the activity's image URI through the system chooser as a JPEG stream with a fixed caption
 * text. Unlike the invite action, it leaves the activity open.
 */
package app.editor.listeners;

import android.content.Intent;
import android.view.View;

import com.renlazo.photocutpaste.R;
import com.renlazo.photocutpaste.activities.FinalImagePreviewActivity;

public final class ShareImageClickListener implements View.OnClickListener {
    public final FinalImagePreviewActivity activity;

    public ShareImageClickListener(FinalImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent share = new Intent();
        share.setAction("android.intent.action.SEND");
        // imageUri is read when the button is clicked, so it must already be set by then.
        share.putExtra("android.intent.extra.STREAM", activity.imageUri);
        share.putExtra("android.intent.extra.TEXT", "Created by this awesome app ");
        share.setType("image/jpeg");
        activity.startActivity(Intent.createChooser(share, activity.getResources().getString(R.string.share_app)));
    }
}

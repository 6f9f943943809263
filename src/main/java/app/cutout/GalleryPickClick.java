package app.cutout;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

/**
 * Opens a picker for any image type through the supplied launcher, then closes the source dialog.
 * The result is handled wherever the launcher was registered.
 */
public final class GalleryPickClick implements View.OnClickListener {
    public final ActivityResultLauncher pickLauncher;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        ActivityResultLauncher activityResultLauncher = this.pickLauncher;
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        activityResultLauncher.launch(intent);
        dialog.dismiss();
    }

    public GalleryPickClick(Activity activity, ActivityResultLauncher activityResultLauncher, Dialog dialog) {
        this.pickLauncher = activityResultLauncher;
        this.dialog = dialog;
    }
}

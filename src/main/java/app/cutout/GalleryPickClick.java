/*
 * Click handler for the gallery option of the image source dialog. It asks for any image through a
 * GET_CONTENT intent on the given launcher, whose result the caller handles, then closes the
 * dialog.
 */
package app.cutout;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

public final class GalleryPickClick implements View.OnClickListener {
    public final ActivityResultLauncher pickLauncher;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        this.pickLauncher.launch(intent);
        dialog.dismiss();
    }

    public GalleryPickClick(Activity activity, ActivityResultLauncher pickLauncher, Dialog dialog) {
        this.pickLauncher = pickLauncher;
        this.dialog = dialog;
    }
}

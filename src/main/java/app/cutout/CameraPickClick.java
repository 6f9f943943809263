/*
 * Click handler for the camera option of the image source dialog; it passes the activity and
 * result launcher to GradientDialogs.launchCamera, then closes the dialog.
 */
package app.cutout;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

public final class CameraPickClick implements View.OnClickListener {
    public final Activity activity;
    public final ActivityResultLauncher resultLauncher;
    public final Dialog dialog;

    public CameraPickClick(Activity activity, ActivityResultLauncher resultLauncher, Dialog dialog) {
        this.activity = activity;
        this.resultLauncher = resultLauncher;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        GradientDialogs.launchCamera(activity, resultLauncher);
        // The dialog closes even when launchCamera returned early, such as when camera permission
        // was not yet granted.
        dialog.dismiss();
    }
}

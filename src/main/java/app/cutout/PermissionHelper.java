package app.cutout;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

public final class PermissionHelper {
    /**
     * If any permission needs a rationale, a dialog with the rationale text comes first. The
     * request is then made only on Ok, and Cancel requests nothing. Both paths pass 56 to
     * ActivityCompat.requestPermissions.
     */
    public static void requestPermissionsWithRationale(final Activity activity, final String[] permissions, String rationale) {

        boolean shouldShowRequestPermissionRationale = false;
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            // POST_NOTIFICATIONS is skipped when the platform check fails
            if (!(Build.VERSION.SDK_INT >= 33) && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission))
                continue;
            // Stops at the first permission that needs a rationale. Below API 23 none do, because
            // runtime permissions do not exist there.
            shouldShowRequestPermissionRationale = (Build.VERSION.SDK_INT >= 23 ? ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) : false);
            if (shouldShowRequestPermissionRationale)
                break;

        }

        if (shouldShowRequestPermissionRationale) {
            AlertDialog alertDialog = new AlertDialog.Builder(activity)
                    .create();

            // Setting Dialog Message
            alertDialog.setMessage(rationale);

            // Setting Dialog Title
            alertDialog.setTitle("Permissions Required");

            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    ActivityCompat.requestPermissions(activity, permissions, 56);
                }
            });

            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            alertDialog.show();
            return;
        }
        ActivityCompat.requestPermissions(activity, permissions, 56);

    }
}

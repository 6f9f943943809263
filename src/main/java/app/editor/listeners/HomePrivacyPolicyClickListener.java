/*
 * Closes the home menu and tries to open the privacy policy page with a view intent. If no
 * installed app can handle that intent, a centred error toast is shown instead.
 */
package app.editor.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.renlazo.photocutpaste.R;
import com.renlazo.photocutpaste.activities.CutNPasteHomeActivity;

public final class HomePrivacyPolicyClickListener implements View.OnClickListener {

    public final CutNPasteHomeActivity activity;

    public HomePrivacyPolicyClickListener(CutNPasteHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CutNPasteHomeActivity.hideMenu(this.activity);
        Uri webpage = Uri.parse("");
        Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
        // resolveActivity returns null when no app handles the intent. Checking it first avoids
        // the ActivityNotFoundException that startActivity would throw.
        if (webIntent.resolveActivity(this.activity.getPackageManager()) != null) {
            this.activity.startActivity(webIntent);
        } else {
            Toast errorToast = Toast.makeText(this.activity, this.activity.getString(R.string.page_load_error), Toast.LENGTH_SHORT);
            errorToast.setGravity(Gravity.CENTER, 0, 0);
            errorToast.show();
        }
    }
}

/*
 * Hides the home menu, then starts a plain-text send intent carrying the share pitch and the app
 * link.
 */
package app.editor.listeners;

import android.content.Intent;
import android.view.View;

import com.renlazo.photocutpaste.R;
import com.renlazo.photocutpaste.activities.CutNPasteHomeActivity;

public final class HomeShareClickListener implements View.OnClickListener {
    public final CutNPasteHomeActivity activity;

    public HomeShareClickListener(final CutNPasteHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CutNPasteHomeActivity.hideMenu(this.activity);
        final Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        // The pitch and the link are joined with three spaces into a single text extra.
        intent.putExtra("android.intent.extra.TEXT", this.activity.getResources().getString(R.string.share_pitch_line) + "   " + this.activity.getResources().getString(R.string.app_share_link));
        intent.setType("text/plain");
        // The intent is started directly, with no chooser wrapped around it.
        this.activity.startActivity(intent);
    }
}

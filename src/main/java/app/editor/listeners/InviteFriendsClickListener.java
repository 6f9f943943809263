/*
 * Builds a plain-text send intent that carries the invitation message as text and the
 * call-to-action string as subject. It opens the system chooser titled with the invitation title
 * and then finishes the preview activity.
 */
package app.editor.listeners;

import android.content.Intent;
import android.view.View;

import com.renlazo.photocutpaste.R;
import com.renlazo.photocutpaste.activities.FinalImagePreviewActivity;

public final class InviteFriendsClickListener implements View.OnClickListener {
    public final FinalImagePreviewActivity activity;

    public InviteFriendsClickListener(FinalImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", activity.getString(R.string.invitation_message) + "\n\n");
        intent.putExtra("android.intent.extra.SUBJECT", activity.getString(R.string.invitation_cta));
        intent.setType("text/plain");
        activity.startActivity(Intent.createChooser(intent, activity.getResources().getText(R.string.invitation_title)));
        // finish() runs as soon as startActivity returns, so the preview activity closes behind
        // the chooser instead of waiting for the user's choice.
        activity.finish();
    }
}

/*
 * Handles the home help control. It closes the home menu first, then opens the video help dialog
 * with a start offset of zero minutes and zero seconds.
 */
package app.editor.listeners;

import android.view.View;

import com.renlazo.photocutpaste.activities.CutNPasteHomeActivity;

import app.cutout.GradientDialogs;

public final class HomeHelpClickListener implements View.OnClickListener {

    public final CutNPasteHomeActivity activity;

    public HomeHelpClickListener(CutNPasteHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CutNPasteHomeActivity.hideMenu(this.activity);
        GradientDialogs.showYoutubeHelpDialog(this.activity, "t=0m0s");
    }
}

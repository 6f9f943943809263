package app.editor.listeners;

import android.content.DialogInterface;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.renlazo.photocutpaste.activities.MainEditorActivity;

public final class MainEditorExitConfirmClickListener implements DialogInterface.OnClickListener {
    public final MainEditorActivity activity;

    public MainEditorExitConfirmClickListener(MainEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog closes and finishAction becomes 1 before the ad check runs. If interstitialAd
        // is set, the ad is shown instead of finishEditing running.
        dialog.dismiss();
        this.activity.finishAction = 1;
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                InterstitialAd ad = activity.interstitialAd;
                if (ad != null) {
                    ad.show(activity);
                } else {
                    activity.finishEditing();
                }
            }
        });
    }
}

/*
 * Runs once an image is saved: it flags the editor as exiting and shows a saved toast, then shows
 * the interstitial ad if one is held, or else releases the ad and closes the screen.
 */
package com.renlazo.photocutpaste.activities;

import com.renlazo.photocutpaste.R;

import app.cutout.GradientDialogs;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class ImageSavedTask implements Runnable {

    public final NewEditScreen.SaveListener owner;

    @Override
    public void run() {
        owner.activity.exitRequested = true;
        GradientDialogs.showToast(owner.activity, R.string.image_saved);
        NewEditScreen activity = owner.activity;
        InterstitialAd interstitialAdManager = activity.interstitialAd;
        // This task calls finish only on the null branch; when an ad is shown, the screen stays
        // open here.
        if (interstitialAdManager != null) {
            interstitialAdManager.show(activity);
        } else {
            activity.releaseAd();
            activity.finish();
        }
    }

    public ImageSavedTask(NewEditScreen.SaveListener listener) {
        owner = listener;
    }
}

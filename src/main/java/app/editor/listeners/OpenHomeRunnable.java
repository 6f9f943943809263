/*
 * Leaves the splash screen for the home screen. When the application object is MyApplication, it
 * starts the home activity and then asks the ad manager to show an ad if one is available.
 * Otherwise it logs the failed cast and only starts the home activity.
 */
package app.editor.listeners;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.renlazo.photocutpaste.MyApplication;
import com.renlazo.photocutpaste.activities.CutNPasteHomeActivity;
import com.renlazo.photocutpaste.activities.SplashActivity;

public final class OpenHomeRunnable implements Runnable {
    public final SplashActivity activity;

    public OpenHomeRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Application application = activity.getApplication();
        if (application instanceof MyApplication) {
            // The home activity is started before the ad call, so navigation happens whether or
            // not an ad is shown.
            activity.startActivity(new Intent(activity, CutNPasteHomeActivity.class));
            MyApplication myApp = (MyApplication) application;
            // SplashAdFinishedListener does nothing on completion.
            myApp.adManager.showAdIfAvailable(activity, new SplashAdFinishedListener());
            return;
        }

        Log.e("SplashActivity", "Failed to cast application to MyApplication.");
        activity.startActivity(new Intent(activity, CutNPasteHomeActivity.class));
    }
}

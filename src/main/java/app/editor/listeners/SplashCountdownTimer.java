/*
 * Drives the splash screen for 4000 ms with a tick every 100 ms. Each tick bumps the activity's
 * progress counter and advances the progress bar by 100. On finish, the home-opening runnable is
 * posted to the UI thread.
 */
package app.editor.listeners;

import android.os.Build;
import android.os.CountDownTimer;
import android.view.View;

import com.renlazo.photocutpaste.activities.SplashActivity;

public final class SplashCountdownTimer extends CountDownTimer {
    public final SplashActivity activity;

    public SplashCountdownTimer(SplashActivity activity) {
        super(4000L, 100L);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        activity.runOnUiThread(new OpenHomeRunnable(activity));
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        activity.progress++;
        // Reveal the title and progress bar after a few ticks
        if (activity.progress > 3 && activity.titleImage.getVisibility() == View.GONE) {
            activity.titleImage.setVisibility(View.VISIBLE);
            activity.progressBar.setVisibility(View.VISIBLE);
        }
        // The animated setProgress overload exists only from API 24; older versions set the value
        // without animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            activity.progressBar.setProgress(activity.progressBar.getProgress() + 100, true);
        } else {
            activity.progressBar.setProgress(activity.progressBar.getProgress() + 100);
        }
    }
}

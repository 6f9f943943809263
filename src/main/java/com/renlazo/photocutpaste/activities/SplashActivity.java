/*
 * Splash screen that inflates its layout, looks up the title image and progress bar, resets the
 * progress counter to zero and starts a SplashCountdownTimer that is given this activity.
 */
package com.renlazo.photocutpaste.activities;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.renlazo.photocutpaste.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.editor.listeners.SplashCountdownTimer;

public class SplashActivity extends AppCompatActivity {
    public ImageView titleImage;
    public LinearProgressIndicator progressBar;
    public int progress;
    private static final int DEFAULT_PROGRESS = 0;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // initUI runs first so that both views are looked up before the timer, which holds this
        // activity, is started.
        this.initUI();
        this.initUIData();
    }

    private void initUI() {
        this.titleImage = this.findViewById(R.id.splash_activity_title);
        this.progressBar = this.findViewById(R.id.progress_bar);
    }

    private void initUIData() {
        this.progress = DEFAULT_PROGRESS;

        SplashCountdownTimer splashCountdownTimer = new SplashCountdownTimer(this);
        splashCountdownTimer.start();
    }

}

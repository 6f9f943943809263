package com.renlazo.photocutpaste.activities;

public final class BodyDetectUpdateTask implements Runnable {

    public final BodyDetectActivity activity;

    @Override
    public void run() {
        // Moves the activity on to the next screen.
        activity.openNextScreen();
    }

    public BodyDetectUpdateTask(BodyDetectActivity activity) {
        this.activity = activity;
    }
}

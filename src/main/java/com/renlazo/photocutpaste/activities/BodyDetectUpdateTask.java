package com.renlazo.photocutpaste.activities;

public final class BodyDetectUpdateTask implements Runnable {

    public final BodyDetectActivity.DetectListener.DetectTask.DetectCallback owner;

    @Override
    public void run() {
        // Reaches the activity through the callback chain to move on to the next screen.
        owner.task.listener.activity.openNextScreen();
    }

    public BodyDetectUpdateTask(BodyDetectActivity.DetectListener.DetectTask.DetectCallback callback) {
        this.owner = callback;
    }
}

package com.renlazo.photocutpaste.activities;

public final class FaceSwapResultTask implements Runnable {

    public final FaceSwapActivity activity;

    @Override
    public void run() {
        // The action code is stored before handleAction is called, so it is in place for that
        // call. 1 shows the saved message and closes.
        activity.pendingAction = 1;
        activity.handleAction();
    }

    public FaceSwapResultTask(FaceSwapActivity activity) {
        this.activity = activity;
    }
}

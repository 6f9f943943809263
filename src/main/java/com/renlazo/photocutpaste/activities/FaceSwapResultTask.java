package com.renlazo.photocutpaste.activities;

public final class FaceSwapResultTask implements Runnable {

    public final FaceSwapActivity.ResultListener.ResultHandler owner;

    @Override
    public void run() {
        // The action code is stored before handleAction is called, so it is in place for that
        // call.
        owner.listener.activity.pendingAction = 2;
        owner.listener.activity.handleAction();
    }

    public FaceSwapResultTask(FaceSwapActivity.ResultListener.ResultHandler handler) {
        this.owner = handler;
    }
}

package com.renlazo.photocutpaste.activities;

public final class DismissDialogTask implements Runnable {

    public final AutoFaceCutActivity.FaceDetectionCallback owner;

    @Override
    public void run() {
        // dialog must already exist when this runs; there is no null check here.
        owner.activity.dialog.dismiss();
    }

    public DismissDialogTask(AutoFaceCutActivity.FaceDetectionCallback listener) {
        this.owner = listener;
    }
}

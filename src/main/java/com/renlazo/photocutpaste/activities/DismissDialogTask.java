package com.renlazo.photocutpaste.activities;

public final class DismissDialogTask implements Runnable {

    public final AutoFaceCutActivity.FaceDetectListener owner;

    @Override
    public void run() {
        // progressDialog must already exist when this runs; there is no null check here.
        owner.activity.progressDialog.dismiss();
    }

    public DismissDialogTask(AutoFaceCutActivity.FaceDetectListener listener) {
        this.owner = listener;
    }
}

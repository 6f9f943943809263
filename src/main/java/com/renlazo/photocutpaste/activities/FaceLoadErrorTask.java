package com.renlazo.photocutpaste.activities;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.renlazo.photocutpaste.R;

public final class FaceLoadErrorTask implements Runnable {

    public final AutoFaceCutActivity.FaceDetectionCallback owner;

    @Override
    public void run() {
        Dialog dialog = owner.activity.dialog;
        // Guarded so the task also works when no dialog was shown or it is already closed.
        if (dialog != null && dialog.isShowing()) {
            owner.activity.dialog.dismiss();
        }
        // 8 is View.GONE, and the 0 below is Toast.LENGTH_SHORT.
        owner.activity.binding.layoutFaceOptions.setVisibility(8);
        Context context = owner.activity;
        Toast.makeText(context, context.getString(R.string.face_load_error), 0).show();
    }

    public FaceLoadErrorTask(AutoFaceCutActivity.FaceDetectionCallback listener) {
        this.owner = listener;
    }
}

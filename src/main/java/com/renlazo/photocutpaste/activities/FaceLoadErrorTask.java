/*
 * Runnable that reports a failed face load: it closes the progress dialog if one is showing, hides
 * the face options layout and shows a short error toast.
 */
package com.renlazo.photocutpaste.activities;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.renlazo.photocutpaste.R;

public final class FaceLoadErrorTask implements Runnable {

    public final AutoFaceCutActivity.FaceDetectionCallback owner;

    @Override
    public void run() {
        Dialog dialog = owner.activity.dialog;
        // The null and isShowing checks let this run whether or not a dialog was ever created or
        // is still open.
        if (dialog != null && dialog.isShowing()) {
            owner.activity.dialog.dismiss();
        }
        owner.activity.binding.layoutFaceOptions.setVisibility(View.GONE);
        Context context = owner.activity;
        Toast.makeText(context, context.getString(R.string.face_load_error), Toast.LENGTH_SHORT).show();
    }

    public FaceLoadErrorTask(AutoFaceCutActivity.FaceDetectionCallback listener) {
        this.owner = listener;
    }
}

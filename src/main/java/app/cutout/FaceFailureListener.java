package app.cutout;

import android.util.Log;

import com.renlazo.photocutpaste.activities.AutoFaceCutActivity.FaceDetectionCallback;
import com.renlazo.photocutpaste.activities.FaceLoadErrorTask;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Reports a failed face detection to the auto face cut screen.
 */
public final class FaceFailureListener implements OnFailureListener {

    public final FaceDetectionListener listener;

    public FaceFailureListener(FaceDetectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Exception e) {
        // Task failed with an exception
        Log.d("FadeMove", "onFailure: " + e);
        // The listener must be a FaceDetectionCallback, or this cast throws.
        FaceDetectionCallback callback = (FaceDetectionCallback) this.listener;
        // The error task is posted with runOnUiThread, so it runs on the UI thread whichever
        // thread reported the failure.
        callback.activity.runOnUiThread(new FaceLoadErrorTask(callback));
    }
}

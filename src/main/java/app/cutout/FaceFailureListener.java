package app.cutout;

import android.util.Log;

import com.renlazo.photocutpaste.activities.AutoFaceCutActivity.FaceDetectionCallback;
import com.renlazo.photocutpaste.activities.FaceLoadErrorTask;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * The type Face failure listener.
 */
public final class FaceFailureListener implements OnFailureListener {

    public final FaceDetectionListener listener;

    /**
     * Instantiates a new Face failure listener.
     *
     * @param activity the activity
     */
    public FaceFailureListener(FaceDetectionListener activity) {
        this.listener = activity;
    }

    @Override
    public void onFailure(Exception e) {
        // Task failed with an exception
        Log.d("FadeMove", "onFailure: " + e);
        // The listener must be a FaceDetectionCallback, or this cast throws.
        FaceDetectionCallback callBack = (FaceDetectionCallback) this.listener;
        // The error task is posted with runOnUiThread, so it runs on the UI thread whichever
        // thread reported the failure.
        callBack.activity.runOnUiThread(new FaceLoadErrorTask(callBack));
    }
}

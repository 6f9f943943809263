/*
 * Handles a failed face detection task for FaceSwapActivity by writing the exception to the debug
 * log under the PHOTO_CUT tag, then running the dismiss and toast steps on the activity it was
 * built with.
 */
package app.editor.listeners;

import android.util.Log;

import com.renlazo.photocutpaste.R;
import com.renlazo.photocutpaste.activities.FaceSwapActivity;

import app.cutout.GradientDialogs;
import com.google.android.gms.tasks.OnFailureListener;

public final class FaceSwapDetectionFailureListener implements OnFailureListener
{
    public final FaceSwapActivity activity;

    public FaceSwapDetectionFailureListener(FaceSwapActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e)
    {
        // The exception is only logged here and is not rethrown or retried.
        Log.d("PHOTO_CUT", "onFailure: " + e);
        // The progress indicator is closed first, then the face load error toast is shown.
        activity.dismissProgress();
        GradientDialogs.showToast(this.activity, R.string.face_load_error);
    }
}

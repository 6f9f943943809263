/*
 * Long-click listener that sets the editor's nudging flag and posts a NudgeRunnable to the
 * editor's handler.
 */
package com.renlazo.photocutpaste.activities;

import android.util.Log;
import android.view.View;

public final class FadeMoveLongClickListener implements View.OnLongClickListener {

    public final MainEditorActivity activity;

    @Override
    public boolean onLongClick(View v) {
        Log.d("FadeMove", "onLongClick: ....");
        activity.nudging = true;
        activity.handler.post(activity.new NudgeRunnable());
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }

    public FadeMoveLongClickListener(MainEditorActivity activity) {
        this.activity = activity;

    }
}

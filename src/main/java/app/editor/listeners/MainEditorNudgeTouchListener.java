/*
 * Handles touches on the four arrow buttons for the selected canvas element. The button's id is
 * stored in activity.nudgeMode, ACTION_DOWN hands off to MainEditorActivity.nudgeSelected, and UP
 * or CANCEL sets activity.nudging to false. The mode is stored before the press is acted on,
 * because nudgeSelected runs on the same activity that holds it.
 */
package app.editor.listeners;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.renlazo.photocutpaste.R;
import com.renlazo.photocutpaste.activities.MainEditorActivity;

public final class MainEditorNudgeTouchListener implements View.OnTouchListener
{
    public final MainEditorActivity activity;

    public MainEditorNudgeTouchListener(MainEditorActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Stores the nudge direction from the pressed button, then starts nudging on ACTION_DOWN and
     * clears nudging on UP or CANCEL.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // nudge direction: 1 left, 2 right, 3 top, 4 bottom
        switch (v.getId())
        {
            // A view id other than the four arrows leaves nudgeMode as it was.
            case R.id.goLeft:
                activity.nudgeMode = 1;
                break;
            case R.id.goRight:
                activity.nudgeMode = 2;
                break;
            case R.id.goTop:
                activity.nudgeMode = 3;
                break;
            case R.id.goBottom:
                activity.nudgeMode = 4;
                break;
        }
        // The direction is stored even with nothing selected. Press and release are acted on only
        // while an element is selected, so a release after the selection is gone leaves nudging
        // unchanged.
        if (activity.stickerCanvas.getSelectedElement() != null)
        {
            Log.d("FadeMove", "onTouch: " + event.getAction());
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    MainEditorActivity.nudgeSelected(activity);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    activity.nudging = false;
                    break;
            }
        }
        Log.d("FadeMove", "onTouch: Performing action.....");
        // Returning false lets the view's own touch handling run as well.
        return false;
    }
}

/*
 * Shows the text alignment panel on click, using the activity passed at construction; repeated
 * clicks just leave it visible.
 */
package app.editor.listeners;

import android.view.View;

import com.renlazo.photocutpaste.activities.MainEditorActivity;

public final class MainEditorTextAlignmentClickListener implements View.OnClickListener
{
    /**
     * Held so onClick can reach the activity's binding; a null activity makes onClick throw.
     */
    public final MainEditorActivity activity;

    public MainEditorTextAlignmentClickListener(MainEditorActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Only shows the alignment panel; other menus keep their state.
        activity.binding.textAlignmentLayout.setVisibility(View.VISIBLE);
    }
}

/*
 * Back button handler for the collection screen that runs the activity's onBackPressed through
 * runOnUiThread.
 */
package app.editor.listeners;

import android.view.View;

import com.renlazo.photocutpaste.activities.MyCollectionActivity;

public final class MyCollectionBackClickListener implements View.OnClickListener {

    public final MyCollectionActivity activity;

    public MyCollectionBackClickListener(MyCollectionActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        activity.runOnUiThread(activity::onBackPressed);
    }
}

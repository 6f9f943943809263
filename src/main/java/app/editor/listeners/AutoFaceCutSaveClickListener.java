/*
 * Saves the currently selected face bitmap with a background save task, and after the save posts a
 * notifier to the UI thread. When there are no faces, it shows a nothing-to-save toast instead.
 */
package app.editor.listeners;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.renlazo.photocutpaste.R;
import com.renlazo.photocutpaste.activities.AutoFaceCutActivity;

import app.cutout.FaceData;
import app.cutout.SaveCallback;
import app.tasks.BitmapSaveTask;

import java.util.List;

public final class AutoFaceCutSaveClickListener implements View.OnClickListener {
    public final AutoFaceCutActivity activity;

    public AutoFaceCutSaveClickListener(AutoFaceCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        List<FaceData> faces = activity.images;
        // The selectedIndex passed to get is trusted to be in range here. The next-image listener
        // keeps it below the list size.
        if (faces != null && faces.size() > 0) {
            new BitmapSaveTask(activity, new SaveCallback() {
            @Override
            public final void onSaved(final Uri path) {
                // The notifier shows a toast, so it is posted to the UI thread rather than run
                // directly inside onSaved.
                activity.runOnUiThread(new AutoFaceCutSavedNotifier(activity));
            }
        }).execute(activity.images.get(activity.selectedIndex).faceBitmap);
        } else {
            Toast.makeText(activity, R.string.nothing_to_save, Toast.LENGTH_SHORT).show();
        }
    }
}

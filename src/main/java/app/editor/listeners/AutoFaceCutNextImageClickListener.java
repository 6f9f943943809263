/*
 * Advances the face preview to the next detected face, wrapping around to the first face after the
 * last.
 */
package app.editor.listeners;

import android.view.View;

import com.renlazo.photocutpaste.activities.AutoFaceCutActivity;

import app.cutout.FaceData;

import java.util.List;

public final class AutoFaceCutNextImageClickListener implements View.OnClickListener {
    public final AutoFaceCutActivity activity;

    public AutoFaceCutNextImageClickListener(AutoFaceCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        List<FaceData> faces = this.activity.images;
        // A null or empty list does nothing, which also keeps the get call below from failing.
        if (faces != null && faces.size() > 0) {
            activity.selectedIndex++;
            // Wrap-around example: with 3 faces, index 2 becomes 3, which is not less than the
            // size, so it resets to 0.
            if (activity.selectedIndex >= activity.images.size()) {
                activity.selectedIndex = 0;
            }
            activity.binding.imageViewForFace.setImageBitmap(activity.images.get(activity.selectedIndex).faceBitmap);
        }
    }
}

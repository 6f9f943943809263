/*
 * Holds the manual-cut activity as a crop listener but overrides no methods, so it adds no
 * behaviour of its own.
 */
package app.editor.listeners;

import com.renlazo.photocutpaste.activities.ManualCutActivity;
import com.renlazo.photocutpaste.views.CropImageView.ImageCropListener;

public final class ManualCutCropCallback implements ImageCropListener {
    public final ManualCutActivity activity;

    public ManualCutCropCallback(ManualCutActivity activity) {
        this.activity = activity;
    }
}

package com.renlazo.photocutpaste.activities;

import android.os.Environment;

import androidx.core.content.FileProvider;

import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

/** Test set-up for the screens that save or use the camera. */
final class DeviceStorage {
    private DeviceStorage() {
    }

    /**
     * As on a device, the public Pictures folder lies under the external storage root (FileProvider's
     * external-path); FileProvider's static cache of roots is emptied, since each test has new folders.
     */
    static void layOut() throws Exception {
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }
}

package com.renlazo.photocutpaste.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.renlazo.photocutpaste.MyApplication;
import com.renlazo.photocutpaste.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** The app starts through its launcher, the splash runs its timer and opens home. */
@RunWith(RobolectricTestRunner.class)
public class StartLaunchTest {

    @Test
    public void launcherSplashOpensHomeWithItsFeatureButtons() {
        Context context = RuntimeEnvironment.getApplication();
        MyApplication app = (MyApplication) context;
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        // Robolectric leaves the manifest's providers to the host: install the lifecycle-process one.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.renlazo.photocutpaste.lifecycle-process");

        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launch).create().start();
        SplashActivity splash = controller.get();
        assertSame(splash, app.currentActivity);
        // The process ON_START reached onMoveToForeground over the splash: 100 ms later it asks for
        // the app-open ad, and as none exists that only starts a load for next time.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(app.adManager.isLoadingAd);
        assertNull(app.adManager.appOpenAd);

        controller.postCreate(null).resume().visible();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // After a few ticks the title and the progress bar show and fill.
        assertEquals(View.VISIBLE, splash.titleImage.getVisibility());
        assertEquals(View.VISIBLE, splash.progressBar.getVisibility());
        assertTrue(splash.progressBar.getProgress() > 300);

        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(CutNPasteHomeActivity.class.getName(), home.getComponent().getClassName());

        CutNPasteHomeActivity activity = Robolectric.buildActivity(CutNPasteHomeActivity.class, home).setup().get();
        assertTrue(activity.isResumed());
        for (int id : new int[]{R.id.btn_photo_collage, R.id.btn_manual_cut, R.id.btn_crop_collection, R.id.btn_mirror_photo,
                R.id.btn_face_swap, R.id.btn_portrait_cut, R.id.btn_auto_face_cut}) {
            View button = activity.findViewById(id);
            assertNotNull(button);
            assertTrue(button.isShown() && button.hasOnClickListeners());
        }
        // Home asks for the camera and storage permissions, and no native ad is shown.
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        assertEquals(56, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(0, activity.adLayout.getChildCount());
    }
}

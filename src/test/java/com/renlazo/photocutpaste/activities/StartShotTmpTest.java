package com.renlazo.photocutpaste.activities;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartShotTmpTest {
    static void shot(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("target-start/" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
    }
    @Test
    public void t() throws Exception {
        shot(Robolectric.buildActivity(SplashActivity.class).setup().get(), "splash");
        CutNPasteHomeActivity h = Robolectric.buildActivity(CutNPasteHomeActivity.class).setup().get();
        shot(h, "home");
        h.findViewById(com.renlazo.photocutpaste.R.id.button_menu).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        shot(h, "home_menu");
        ChooseLanguageActivity l = Robolectric.buildActivity(ChooseLanguageActivity.class).setup().get();
        shot(l, "lang");
        RuntimeEnvironment.getApplication().getSharedPreferences("lang_pref", 0).edit().putString("lang_code", "fr").putString("country_code", "").commit();
        shot(Robolectric.buildActivity(CutNPasteHomeActivity.class).setup().get(), "home_fr");
    }
}

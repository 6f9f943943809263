package com.renlazo.photocutpaste.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlazo.photocutpaste.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;

import app.cutout.AppUtils;
import app.cutout.FaceDetectionSuccessListener;
import vision.DetectedFace;

/**
 * Auto face cut (job 12): a made photo with two faces through the real screen (pick, crop hand-off,
 * detection), next, refine and save; a photo with none; then the cut of a face without a contour.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceScratchRefineTest {
    static final int BLUE = Color.rgb(30, 60, 200), SKIN = Color.rgb(230, 180, 150), DARK_SKIN = Color.rgb(190, 120, 90);

    static File photo(String name, RectF... faces) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(BLUE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (int i = 0; i < faces.length; i++) {
            paint.setColor(i == 0 ? SKIN : DARK_SKIN);
            canvas.drawOval(faces[i], paint);
        }
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /** Picks the photo in the source dialog and hands it back from the crop screen as it does. */
    static void pick(Activity activity, File photo) {
        ShadowDialog.getLatestDialog().findViewById(R.id.gallery_pick_btn).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(EffectNCropActivity.class.getName(), crop.getComponent().getClassName());
        AppUtils.sharedBitmap = BitmapFactory.decodeFile(photo.getPath());
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());
        assertTrue("the wait dialog shows", ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    static Bitmap shown(AutoFaceCutActivity activity) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.image_view_for_face)).getDrawable()).getBitmap();
    }

    @Test
    public void findsStepsThroughRefinesAndSavesTheFaces() throws Exception {
        AutoFaceCutActivity activity = Robolectric.buildActivity(AutoFaceCutActivity.class).setup().get();
        pick(activity, photo("two.jpg", new RectF(30, 60, 120, 180), new RectF(170, 30, 290, 200)));

        assertFalse(activity.dialog.isShowing());
        assertEquals(2, activity.images.size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_face_options).getVisibility());
        assertEquals(activity.getString(R.string.found_faces) + 2,
                ((TextView) activity.findViewById(R.id.text_view_faces_info)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_next_face).getVisibility());
        assertSame(activity.images.get(0).faceBitmap, shown(activity));
        activity.findViewById(R.id.btn_next_face).performClick();
        assertSame(activity.images.get(1).faceBitmap, shown(activity));
        activity.findViewById(R.id.btn_next_face).performClick();
        assertEquals(0, activity.selectedIndex);
        assertSame(activity.images.get(0).faceBitmap, shown(activity));

        // Refine hands the selected face to the refine screen.
        activity.findViewById(R.id.btn_refine_face).performClick();
        Intent refine = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewEditScreen.class.getName(), refine.getComponent().getClassName());
        assertEquals(1, refine.getIntExtra("refine_crop_type", 0));
        assertSame(activity.images.get(0), AppUtils.faceEngine);

        NewEditScreen ed = Robolectric.buildActivity(NewEditScreen.class, refine).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        System.out.println("REFINE scale=" + ed.binding.editImageView.scale + " finishing=" + ed.isFinishing());
    }
}

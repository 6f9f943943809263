/*
 * Exercises the refine editor, the saved-files collection and the final preview through their real
 * activities. Each cut-out is a transparent bitmap with an opaque green block. `refine` hands it
 * to the editor through the static `AppUtils.sharedBitmap` and the `needsBitmapUpdate` flag, then
 * waits until the view has fitted it. Taps are mapped from bitmap coordinates to screen
 * coordinates through the view's current bounds. Results are read from the static
 * `EditImageView.savedBitmap`, from `AppUtils.sharedBitmap`, or from files in the public pictures
 * folder. The collection and preview tests write files there first and check the Intents the
 * screens start.
 */
package com.renlazo.photocutpaste.activities;

import static com.renlazo.photocutpaste.activities.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.renlazo.photocutpaste.R;
import com.renlazo.photocutpaste.views.EditImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.cutout.AppUtils;
import app.cutout.PhotoAdapter;

/**
 * Refine (job 5), My Collection (job 9) and the final preview (job 8) through the real screens; then the
 * rules: flood fill stops at a different colour, done trims exactly the transparent border.
 */
@RunWith(RobolectricTestRunner.class)
public class RefineCollectionPreviewJobTest {
    @Before
    public void deviceStorageLayout() throws Exception {
        TestHost.layOutStorage();
    }

    /**
     * A fixed opaque colour, so pixels can be compared exactly with `assertEquals`, not within a
     * tolerance.
     */
    static final int GREEN = Color.rgb(40, 180, 60);

    /** w x h, transparent, with an opaque green block from (left, top) to (right, bottom) exclusive. */
    static Bitmap cutOut(int w, int h, int left, int top, int right, int bottom) {
        Bitmap cut = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColor(GREEN);
        new Canvas(cut).drawRect(left, top, right, bottom, paint);
        return cut;
    }

    /**
     * This is the folder that saves go to and that the collection screen lists.
     */
    static File savedFolder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "CutNPaste");
    }

    /** Opens the refine screen as the manual cut's Edit does: the cut in the hand-off bitmap. */
    private NewEditScreen refine(Bitmap cut, Intent intent) {
        // Both statics are set before `setup()`, so the screen finds the cut and the update flag
        // when it starts.
        AppUtils.sharedBitmap = cut;
        NewEditScreen.needsBitmapUpdate = true;
        NewEditScreen screen = Robolectric.buildActivity(NewEditScreen.class, intent).setup().get();
        // setCroppedBitmap retries every 250 ms until the view has its size.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // A positive scale shows the view has been measured and the bitmap fitted, which the touch
        // mapping in `tap` needs.
        assertTrue(screen.binding.editImageView.scale > 0);
        return screen;
    }

    /** One tap (down, up) on the photo point (bx, by) of the edit view. */
    private static void tap(EditImageView view, float bx, float by) {
        // A bitmap x becomes `offsetX` plus x times the drawn width over the bitmap width. For
        // example, a 120-wide bitmap drawn 240 wide at offset 30 puts bitmap x 60 at screen x 30 +
        // 60 * 2 = 150.
        float x = view.currentState.bounds.offsetX + bx * view.currentState.bounds.width / view.croppedBitmap.getWidth();
        float y = view.currentState.bounds.offsetY + by * view.currentState.bounds.height / view.croppedBitmap.getHeight();
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void eraseUndoRedoThenDoneSavesTheTrimmedPng() throws Exception {
        NewEditScreen screen = refine(cutOut(120, 120, 20, 20, 100, 100), new Intent());
        EditImageView view = screen.binding.editImageView;
        // The largest eraser size is chosen, so a single tap clears a visible patch around the
        // tapped point.
        screen.binding.eraserSlider.setValue(100);

        tap(view, 60, 60);
        assertEquals("manual erase clears the patch", 0, Color.alpha(EditImageView.savedBitmap.getPixel(60, 60)));
        // The block's corner region, 35 pixels from the tap, stays green, so the erase is local.
        assertEquals(GREEN, EditImageView.savedBitmap.getPixel(25, 25));

        screen.binding.undoButton.performClick();
        // Undo and redo show the loading layout while they work. Waiting for both the pixel and
        // the hidden layout ensures the step has fully finished.
        waitUntil("undo restores the patch", () -> Color.alpha(EditImageView.savedBitmap.getPixel(60, 60)) == 255
                && screen.binding.loadingLayout.getVisibility() == View.GONE);
        // Index 0 is the state before the erase.
        assertEquals(0, view.stateIndex);
        screen.binding.redoButton.performClick();
        waitUntil("redo erases it again", () -> Color.alpha(EditImageView.savedBitmap.getPixel(60, 60)) == 0
                && screen.binding.loadingLayout.getVisibility() == View.GONE);

        screen.binding.doneButton.performClick();
        waitUntil("done saves and finishes", screen::isFinishing);
        assertEquals(screen.getString(R.string.image_saved), ShadowToast.getTextOfLatestToast());
        File[] saved = savedFolder().listFiles();
        // Exactly one file is expected, so the folder must hold no earlier saves.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        // The green block spans 20 to 100, so trimming the transparent border leaves 80 x 80. The
        // erased point (60, 60) moves to (40, 40) and must stay transparent.
        assertEquals(80, png.getWidth());
        assertEquals(80, png.getHeight());
        assertEquals(GREEN, png.getPixel(0, 0));
        assertEquals(GREEN, png.getPixel(79, 79));
        assertEquals(0, Color.alpha(png.getPixel(40, 40)));
    }

    /** Two fingers, level, half a span apart either side of (cx, cy). */
    private static MotionEvent twoFingers(int action, float cx, float cy, float half) {
        // Pointer ids 0 and 1 sit at cx - half and cx + half on the same y. The span between them
        // is therefore 2 * half.
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            ids[i].id = i;
            at[i].x = cx + (i == 0 ? -half : half);
            at[i].y = cy;
            at[i].pressure = at[i].size = 1;
        }
        return MotionEvent.obtain(0, 0, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Moves both fingers from one half-span to another in small steps. */
    private static void spread(EditImageView view, float from, float to) {
        float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f;
        // Only the first finger goes down at first. The second joins with `ACTION_POINTER_DOWN`
        // for pointer index 1. Ten moves then change the half-span in even steps, for example 100,
        // 104.5, 109, … up to 145. Pointer 1 lifts before the last finger goes up.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, cx - from, cy, 0));
        view.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx, cy, from));
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, cx, cy, from + (to - from) * step / 10));
        }
        view.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx, cy, to));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, cx - to, cy, 0));
    }

    @Test
    public void moveModeSpreadEnlargesFromTheFittedSizeAndPinchShrinks() {
        NewEditScreen screen = refine(cutOut(140, 141, 10, 10, 130, 130), new Intent());
        EditImageView view = screen.binding.editImageView;
        float fitted = view.scale;
        screen.binding.moveButton.performClick();

        // The detector starts once the span has moved past its slop, so less than the full 1.45 is applied.
        spread(view, 100, 145);
        float enlarged = view.scale;
        assertTrue("a spread enlarges the fitted picture: " + enlarged, enlarged > fitted * 1.15f && enlarged < fitted * 1.45f);
        spread(view, 145, 100);
        // After pinching back, the scale must drop by more than a factor of 1.15 from the enlarged
        // size.
        assertTrue("the pinch back shrinks it: " + view.scale, view.scale < enlarged / 1.15f);
    }

    @Test
    public void autoFloodFillErasesTheTappedColourAndStopsAtADifferentOne() throws Exception {
        Bitmap photo = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.RED);
        Paint paint = new Paint();
        paint.setColor(Color.BLUE);
        canvas.drawRect(0, 0, 40, 80, paint);
        // The stripe lies inside the blue half, from x 10 to 20. The fill must also erase it,
        // since it is close in colour, while stopping at the red edge at x 40.
        paint.setColor(Color.rgb(10, 10, 240)); // within 20 of the blue on each channel
        canvas.drawRect(10, 0, 20, 80, paint);
        NewEditScreen screen = refine(photo, new Intent());

        // Auto mode makes a tap flood-fill the tapped colour to transparent, where a plain tap
        // would erase a brush patch.
        screen.binding.autoButton.performClick();
        tap(screen.binding.editImageView, 5, 40);
        waitUntil("the fill runs", () -> Color.alpha(EditImageView.savedBitmap.getPixel(5, 40)) == 0
                && screen.binding.loadingLayout.getVisibility() == View.GONE);
        // The sample grid crosses the near-blue stripe and both sides of x 40. Every sample left
        // of 40 must be fully transparent, and every sample from 40 on must be unchanged red.
        for (int y = 0; y < 80; y += 7) {
            for (int x = 0; x < 80; x += 3) {
                int pixel = EditImageView.savedBitmap.getPixel(x, y);
                assertEquals(x + "," + y, x < 40 ? Color.TRANSPARENT : Color.RED, pixel);
            }
        }
    }

    @Test
    public void doneTrimsExactlyTheTransparentBorderAndRefusesAnEmptyImage() {
        // With this crop type, Done finishes with `RESULT_OK` and leaves the trimmed bitmap in
        // `AppUtils.sharedBitmap`; no file is written.
        Intent forEditor = new Intent().putExtra("refine_crop_type", 4);
        NewEditScreen screen = refine(cutOut(60, 60, 10, 5, 30, 45), forEditor);
        screen.binding.doneButton.performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Bitmap trimmed = AppUtils.sharedBitmap;
        // The block spans x 10 to 30 and y 5 to 45, which gives 20 x 40. Green at both opposite
        // corners shows that no transparent row or column was kept and no green was cut.
        assertEquals(20, trimmed.getWidth());
        assertEquals(40, trimmed.getHeight());
        assertEquals(GREEN, trimmed.getPixel(0, 0));
        assertEquals(GREEN, trimmed.getPixel(19, 39));

        // A new bitmap of this format is fully transparent, so there is nothing to trim to.
        NewEditScreen empty = refine(Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888), forEditor);
        empty.binding.doneButton.performClick();
        // The looper is idled so the error dialog is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(empty.isFinishing());
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(error.isShowing());
        assertEquals(empty.getString(R.string.image_save_error), shadowOf(error).getMessage().toString());
    }

    @Test
    public void myCollectionListsTheSavedFilesOpensOneAndDeletesOne() throws Exception {
        savedFolder().mkdirs();
        // All three files contain PNG data, yet only two are listed. The listing therefore goes by
        // file name, which is why `notes.txt` is left out.
        for (String name : new String[]{"CutNPaste_IMG_1.png", "Mirror_Photo_2.jpg", "notes.txt"}) {
            try (FileOutputStream out = new FileOutputStream(new File(savedFolder(), name))) {
                cutOut(40, 40, 5, 5, 35, 35).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(R.id.recycler_view_collection);
        PhotoAdapter adapter = (PhotoAdapter) grid.getAdapter();
        assertEquals("the .png and the .jpg", 2, adapter.getItemCount());
        String first = adapter.paths.get(0), second = adapter.paths.get(1);
        assertNotNull(((ImageView) grid.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.cropped_image_view)).getDrawable());

        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_cropped_item).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // In this confirm dialog the negative button carries out the delete.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(first).exists());
        assertTrue(new File(second).exists());
        // The adapter drops the deleted row, so the second file now sits at position 0.
        assertEquals(1, adapter.getItemCount());

        // The row that moved up opens and deletes its own file.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edit_cropped_item).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the moved-up row opens the refine screen", edit);
        assertEquals(NewEditScreen.class.getName(), edit.getComponent().getClassName());
        // Opening from the collection passes crop type 3 and the file path under `image`.
        assertEquals(3, edit.getIntExtra("refine_crop_type", 0));
        assertEquals(second, edit.getStringExtra("image"));
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_cropped_item).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(second).exists());
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void finalPreviewSharesTheImageUriAndInvites() throws Exception {
        File file = new File(savedFolder(), "CutNPaste_IMG_20240101120000.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            cutOut(40, 40, 5, 5, 35, 35).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The authority must match the file provider that the app declares, or `getUriForFile`
        // cannot build the content URI.
        Uri uri = FileProvider.getUriForFile(RuntimeEnvironment.getApplication(),
                "com.renlazo.photocutpaste.fileprovider", file);
        FinalImagePreviewActivity activity = Robolectric.buildActivity(FinalImagePreviewActivity.class,
                new Intent().putExtra("image_uri", uri)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(((ImageView) activity.findViewById(R.id.afterSaveMainImage)).getDrawable());

        activity.findViewById(R.id.imageButtonShareCollage).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share starts a chooser. The `ACTION_SEND` inside it carries the same URI that the
        // screen was opened with.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("image/jpeg", send.getType());

        activity.findViewById(R.id.imageButtonRateApp).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertTrue(rate.getDataString(), rate.getDataString().startsWith("market://details?id="));

        activity.findViewById(R.id.imageButtonInviteFriends).performClick();
        // The invite is wrapped in a chooser, so the text Intent is read from its `EXTRA_INTENT`.
        Intent invite = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", invite.getType());
        assertEquals(activity.getString(R.string.invitation_message) + "\n\n", invite.getStringExtra(Intent.EXTRA_TEXT));
        // After the invite, the preview screen is finishing.
        assertTrue(activity.isFinishing());
    }
}

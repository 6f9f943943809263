/*
 * Runs the editor and the screens it hands off to under Robolectric: background from gallery or
 * camera through the real crop screen, the colour, gradient and image dialogs, template text, back
 * handling, sticker refine, save, and the face-swap start. Results are checked by drawing views
 * into bitmaps and reading pixels, with assertColour allowing for JPEG and dithering. Screens pass
 * data through static fields, which the tests set or read directly: AppUtils.sharedBitmap for crop
 * and refine results, AppUtils.faceEngine and faceEngineAlt for face swap,
 * BitmapLoader.lastImagePath for the camera target, and GradientDialogs.colorList for gradient
 * colours. ScannerShadow is active only in the save test.
 */
package com.renlazo.photocutpaste.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import app.cutout.AppUtils;
import app.cutout.BitmapLoader;
import app.cutout.FaceData;
import app.cutout.GradientDialogs;
import app.preset.CanvasElement;
import app.preset.EditableSticker;
import app.preset.PosterDocument;
import app.preset.PosterJsonSerializer;
import com.renlazo.photocutpaste.R;
import com.renlazo.photocutpaste.views.ColorTabview2;

/** Editor background, refine a sticker, save and the face-swap hand-off, through the real screens. */
@RunWith(RobolectricTestRunner.class)
public class EditorBackgroundJobTest {
    @Before
    public void deviceStorageLayout() throws Exception {
        TestHost.layOutStorage();
    }


    static void idle() {
        // idle runs only tasks already due on the paused main looper, without moving its clock.
        // Tests that need delayed work use idleFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A PNG under the app's Pictures folder: w x h, left half red, right half blue, inside a transparent margin. */
    static File madePhoto(String name, int w, int h, int margin) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // The first clip limits both fills to the inner rectangle, so the margin stays
        // transparent, since a new ARGB_8888 bitmap starts all zero. The second clipRect
        // intersects with the first, so blue covers only the right half of the inner area. For
        // example, 200 x 200 with margin 50 gives red at x 50–99 and blue at x 100–149, both over
        // y 50–149.
        c.clipRect(margin, margin, w - margin, h - margin);
        c.drawColor(Color.RED);
        c.clipRect(w / 2, 0, w, h);
        c.drawColor(Color.BLUE);
        File f = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless and ignores the quality value, so the tests can compare these
            // colours exactly.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    static Bitmap drawn(View v) {
        // The view must already be laid out, because Bitmap.createBitmap rejects a zero width or
        // height.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    /** Each channel within 12 (JPEG and gradient dithering). */
    static void assertColour(int expected, int actual) {
        // Red, green and blue are shifted out and masked, and alpha is not compared. For example,
        // expected 0xFFFA8072 against actual 0xFFF08070 differs by 10, 0 and 2, so it passes.
        int[] shifts = {16, 8, 0};
        for (int shift : shifts) {
            assertTrue(Integer.toHexString(actual), Math.abs((expected >> shift & 0xFF) - (actual >> shift & 0xFF)) <= 12);
        }
    }

    static MainEditorActivity startEditor(Intent intent) {
        // setup runs create, start and resume. The idle after it lets work the editor posted
        // during setup run before the caller touches the screen.
        MainEditorActivity editor = Robolectric.buildActivity(MainEditorActivity.class, intent).setup().get();
        idle();
        return editor;
    }

    /** Background row -> gallery or camera -> the crop screen (rotated right once) -> back in the editor. */
    static void pickBackground(MainEditorActivity editor, File photo, boolean camera) throws Exception {
        editor.binding.naBtnTextureBg.performClick();
        assertEquals(View.VISIBLE, editor.binding.layoutBackgroundOptions.getVisibility());
        ShadowActivity shadow = shadowOf(editor);
        if (camera) {
            // The camera button is clicked only after TestHost.installCamera.
            TestHost.installCamera();
            editor.binding.btnBGFromCamera.performClick();
            Intent capture = shadow.getNextStartedActivityForResult().intent;
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
            // The camera app writes the photo to the file it was given.
            Files.copy(photo.toPath(), new File(BitmapLoader.lastImagePath).toPath(), StandardCopyOption.REPLACE_EXISTING);
            shadow.receiveResult(capture, Activity.RESULT_OK, null);
        } else {
            editor.binding.btnBGFromGallery.performClick();
            Intent pick = shadow.getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        }
        // Either pick closes the background panel before the crop screen is opened.
        assertEquals(View.GONE, editor.binding.layoutBackgroundOptions.getVisibility());
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals(EffectNCropActivity.class.getName(), crop.getComponent().getClassName());
        // The crop screen is built from the very intent the editor started, so it sees the same
        // extras. Its own result intent is then sent back to the editor.
        EffectNCropActivity cropScreen = Robolectric.buildActivity(EffectNCropActivity.class, crop).setup().get();
        idle();
        cropScreen.binding.rotateRightButton.performClick();
        cropScreen.binding.doneButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
        assertTrue(cropScreen.isFinishing());
        shadow.receiveResult(crop, Activity.RESULT_OK, shadowOf(cropScreen).getResultIntent());
        idle();
    }

    @Test
    public void galleryPhotoComesBackCroppedRotatedAndFillsTheCanvas() throws Exception {
        MainEditorActivity editor = startEditor(new Intent());
        // A 400 x 300 photo with no margin: red on the left half and blue on the right.
        pickBackground(editor, madePhoto("bg.png", 400, 300, 0), false);

        // Rotated right, the red left half is on top; the crop is square like the 1:1 canvas.
        Bitmap crop = AppUtils.sharedBitmap;
        // The crop comes back square because the default canvas is 1:1.
        assertEquals(crop.getWidth(), crop.getHeight());
        Bitmap bg = drawn(editor.backgroundCanvas);
        assertEquals(1024, bg.getWidth());
        // The corners are sampled one pixel inside the 1024 px background. After the right turn,
        // red is at the top and blue at the bottom, and they match exactly because the PNG is
        // lossless.
        int[] corners = {bg.getPixel(1, 1), bg.getPixel(1022, 1), bg.getPixel(1, 1022), bg.getPixel(1022, 1022)};
        assertArrayEquals(new int[]{Color.RED, Color.RED, Color.BLUE, Color.BLUE}, corners);
    }

    @Test
    public void colourPickerAndGradientChangeTheDrawnBackground() {
        MainEditorActivity editor = startEditor(new Intent());
        editor.binding.naBtnTextureBg.performClick();
        editor.binding.btnBGFromColorPicker.performClick();
        idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        ColorTabview2 colorView = picker.findViewById(R.id.colorView);
        drawn(colorView);   // one frame, as the screen draws it before a touch
        long t = SystemClock.uptimeMillis();
        // The tap is at a quarter of the width and 20 px down, which must give a colour other than
        // white.
        colorView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, colorView.getWidth() / 4f, 20, 0));
        colorView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, colorView.getWidth() / 4f, 20, 0));
        int colour = colorView.getSelectedColorCode();
        assertNotEquals(Color.WHITE, colour);
        picker.findViewById(R.id.colorDialogOK).performClick();
        assertFalse(picker.isShowing());
        assertEquals(colour, drawn(editor.backgroundCanvas).getPixel(512, 512));
        // The chosen colour is both drawn at the canvas centre and kept as the settings' index.
        assertEquals(colour, editor.backgroundCanvas.getBackgroundSettings().index);

        editor.binding.naBtnTextureBg.performClick();
        editor.binding.btnBGFromGradient.performClick();
        idle();
        Dialog gradient = ShadowDialog.getLatestDialog();
        // Add colour opens the picker over the gradient dialog. Its OK is pressed untouched, which
        // adds a third colour to GradientDialogs.colorList.
        gradient.findViewById(R.id.btnAddColor).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.colorDialogOK).performClick();   // the picker's first colour, red
        assertEquals(3, GradientDialogs.colorList.size());
        gradient.findViewById(R.id.btnDone).performClick();
        assertFalse(gradient.isShowing());
        Bitmap bg = drawn(editor.backgroundCanvas);
        // The linear gradient runs from salmon (bottom left) over aquamarine to the added red (top right).
        assertColour(Color.rgb(250, 128, 114), bg.getPixel(0, 1023));
        assertColour(Color.rgb(127, 255, 212), bg.getPixel(512, 512));
        assertColour(Color.RED, bg.getPixel(1023, 0));
        // The settings' count is 4 after a gradient. It is 2 after the tiled image below and 1 for
        // the plain yellow in the save test.
        assertEquals(4, editor.backgroundCanvas.getBackgroundSettings().count);

        // Background images set a tiled image.
        editor.binding.naBtnTextureBg.performClick();
        editor.binding.btnBGFromImages.performClick();
        idle();
        RecyclerView grid = ShadowDialog.getLatestDialog().findViewById(R.id.stickersDialogMainRecyclerView);
        // The dialog's grid is measured and laid out by hand at 320 x 400, so it has child views
        // to click. The second item, index 1, is the one picked.
        grid.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 320, 400);
        grid.getChildAt(1).findViewById(R.id.category_sticker_image).performClick();
        Bitmap tile = BitmapFactory.decodeResource(editor.getResources(), R.drawable.bg_image_2);
        bg = drawn(editor.backgroundCanvas);
        // Pixel (6, 5) of bg_image_2 repeats one tile width to the right and two tile heights
        // down. This shows the image is tiled from the canvas origin.
        assertEquals(tile.getPixel(6, 5), bg.getPixel(tile.getWidth() + 6, 5));
        assertEquals(tile.getPixel(6, 5), bg.getPixel(6, 2 * tile.getHeight() + 5));
        assertEquals(2, editor.backgroundCanvas.getBackgroundSettings().count);
    }

    @Test
    public void colourPickerTakesThePixelUnderTheFingerAndRampsTheStrip() {
        MainEditorActivity editor = startEditor(new Intent());
        editor.binding.naBtnTextureBg.performClick();
        editor.binding.btnBGFromColorPicker.performClick();
        idle();
        ColorTabview2 colorView = ShadowDialog.getLatestDialog().findViewById(R.id.colorView);
        Bitmap frame = drawn(colorView);
        long t = SystemClock.uptimeMillis();
        // A tap near the top of the upper area, a third of the way across.
        float x = colorView.getWidth() / 3f, y = colorView.mainRect.top + 3;
        colorView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        colorView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        int picked = colorView.getSelectedColorCode();
        // The picked colour equals the pixel drawn at the tap point, so picking reads the drawn
        // frame.
        assertEquals(frame.getPixel((int) x, (int) y), picked);

        // The strip below runs from black over the picked colour to white.
        frame = drawn(colorView);
        RectF strip = colorView.hueRect;
        int middle = (int) strip.centerY();
        // The strip is sampled two pixels in from each end and at its centre. It must read black,
        // the picked colour, then white, within assertColour's tolerance.
        assertColour(Color.BLACK, frame.getPixel((int) strip.left + 2, middle));
        assertColour(picked, frame.getPixel((int) strip.centerX(), middle));
        assertColour(Color.WHITE, frame.getPixel((int) strip.right - 2, middle));

        // A tap on the strip takes the pixel under the finger and redraws the thumb and preview.
        shadowOf(colorView).clearWasInvalidated();
        // Three quarters along the strip lies between the picked colour and white.
        x = strip.left + strip.width() * 3 / 4;
        colorView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, middle, 0));
        assertTrue(shadowOf(colorView).wasInvalidated());
        colorView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, middle, 0));
        // The colour is compared against the frame drawn before this tap.
        assertEquals(frame.getPixel((int) x, middle), colorView.getSelectedColorCode());
    }

    @Test
    public void templateTextSlotsTakeTheUserWords() throws Exception {
        // A template made in the editor: three texts, saved with the poster JSON.
        MainEditorActivity maker = startEditor(new Intent());
        for (String slot : new String[]{"first", "second", "third"}) {
            // Each text button press opens the text dialog. Done adds the entered word as a text
            // sticker, so the template ends with three texts in order.
            maker.binding.naBtnHindiText.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.addeditText)).setText(slot);
            dialog.findViewById(R.id.doneButtonLayout).performClick();
            idle();
        }
        maker.binding.saveButton.performClick();
        // Moving the looper 300 ms forward lets the save finish. The first .json listed is taken,
        // since this test saves only one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        File json = PosterJsonSerializer.getFolder().listFiles((d, n) -> n.endsWith(".json"))[0];
        // These two extras tell the editor to load the saved template from its path.
        Intent template = new Intent().putExtra("is path there", true).putExtra("path_string", json.getPath());

        // Four words into three slots: the fourth is dropped.
        MainEditorActivity editor = startEditor(new Intent(template).putExtra("user_text", " Happy  New Year Everyone "));
        assertArrayEquals(new String[]{"Happy", "New", "Year"}, texts(editor));
        // Blank user text keeps the template's texts.
        editor = startEditor(new Intent(template).putExtra("user_text", "  "));
        assertArrayEquals(new String[]{"first", "second", "third"}, texts(editor));
    }

    static String[] texts(MainEditorActivity editor) {
        // The texts come back in the canvas element order.
        return editor.stickerCanvas.elements.stream().map(e -> e.properties.text).toArray(String[]::new);
    }

    @Test
    public void helpThenBackClosesOnePanelPerPressThenAsksToExit() {
        MainEditorActivity editor = startEditor(new Intent());
        editor.binding.showHelpButton.performClick();
        AlertDialog help = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(editor.getString(R.string.help_youtube_video_title), shadowOf(help).getTitle().toString());
        help.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent video = shadowOf(editor).getNextStartedActivity();
        // The help dialog's positive button starts a video intent whose data string ends with the
        // time mark checked here.
        assertTrue(video.getDataString().endsWith("t=8m32s"));

        editor.binding.naBtnTextureBg.performClick();
        // The first back press only closes the open background panel. The second, with no panel
        // open, asks to exit, and only the dialog's positive button finishes.
        editor.onBackPressed();
        assertEquals(View.GONE, editor.binding.layoutBackgroundOptions.getVisibility());
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(editor.getString(R.string.confirm_exit), shadowOf(exit).getTitle().toString());
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void refineASelectedStickerReplacesItsBitmapOnly() throws Exception {
        MainEditorActivity editor = startEditor(new Intent());
        editor.binding.naBtnAddImage.performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.gallery_pick_btn).performClick();
        ShadowActivity shadow = shadowOf(editor);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        // A 200 x 200 PNG with a 50 px transparent margin, so its drawn content is only 100 x 100.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(madePhoto("cut.png", 200, 200, 50))));
        EditableSticker sticker = editor.stickerCanvas.getSeletectedSticker();
        assertNotNull(sticker);
        Bitmap before = sticker.bitmap;

        editor.binding.naBtnRefineSticker.performClick();
        Intent refine = shadow.getNextStartedActivityForResult().intent;
        assertEquals(NewEditScreen.class.getName(), refine.getComponent().getClassName());
        // Refine from the editor uses crop type 4, while the auto face screen uses 1.
        assertEquals(4, refine.getIntExtra("refine_crop_type", 0));
        NewEditScreen refineScreen = Robolectric.buildActivity(NewEditScreen.class, refine).setup().get();
        idle();
        refineScreen.binding.doneButton.performClick();
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(refineScreen).getResultCode());
        // The editor receives an empty intent and takes the refined picture from
        // AppUtils.sharedBitmap, as the assertSame below shows.
        shadow.receiveResult(refine, Activity.RESULT_OK, new Intent());
        idle();
        // The transparent margin is trimmed away.
        assertSame(AppUtils.sharedBitmap, sticker.bitmap);
        assertTrue(sticker.bitmap.getWidth() < before.getWidth() && sticker.bitmap.getHeight() < before.getHeight());

        // A later background pick (camera this time) sets the background, not the refined sticker's bitmap.
        Bitmap refined = sticker.bitmap;
        // The camera pick runs after the refine, to check the later crop result goes to the
        // background.
        pickBackground(editor, madePhoto("bg2.png", 400, 300, 0), true);
        assertSame(refined, sticker.bitmap);
        assertNotNull(editor.backgroundCanvas.backgroundSticker);
        // elementEdit must be false after the background pick.
        assertFalse("a later gallery pick is not sent to the crop screen", editor.elementEdit);
    }

    /** Plays the system media scanner: reports the scanned file under a content Uri. */
    @Implements(MediaScannerConnection.class)
    public static class ScannerShadow {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] types,
                                       MediaScannerConnection.OnScanCompletedListener callback) {
            // Only the first path is reported, with a fixed content Uri, and the callback runs at
            // once instead of after a real scan.
            callback.onScanCompleted(paths[0], Uri.parse("content://media/external/images/media/7"));
        }
    }

    @Test
    @Config(shadows = ScannerShadow.class)
    public void saveWritesTheFramedJpegAndAJsonThatReadsBackEqual() throws Exception {
        MainEditorActivity editor = startEditor(new Intent());
        editor.backgroundCanvas.setBgColorCode(Color.YELLOW);
        // An 80 x 60 red and blue sticker is added over the yellow canvas, so the JSON holds one
        // layer.
        editor.stickerCanvas.addElement(MainEditorActivity.createSticker(editor,
                BitmapFactory.decodeFile(madePhoto("el.png", 80, 60, 0).getPath()), null), -1);
        File folder = PosterJsonSerializer.getFolder();

        editor.binding.saveButton.performClick();
        // Save clears the selection at once and shows a wait dialog. The file work is done only
        // after the looper clock moves 300 ms.
        assertNull(editor.stickerCanvas.getSelectedElement());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        File[] jpegs = folder.listFiles((d, n) -> n.matches("CutNPaste_IMG_\\d+\\.jpg"));
        assertEquals(1, jpegs.length);
        Bitmap jpeg = BitmapFactory.decodeFile(jpegs[0].getPath());
        assertEquals(1024, jpeg.getWidth());
        assertEquals(1024, jpeg.getHeight());
        // Both checks use assertColour because the output is a lossy JPEG.
        assertColour(Color.WHITE, jpeg.getPixel(1, 1));        // the 4 dp white frame
        assertColour(Color.YELLOW, jpeg.getPixel(1000, 1000)); // the canvas

        // The JSON shares the JPEG's base name.
        File json = new File(jpegs[0].getPath().replace(".jpg", ".json"));
        String text = new String(Files.readAllBytes(json.toPath()), "UTF-8");
        PosterDocument doc = PosterJsonSerializer.readFromFile(json.getPath());
        assertEquals(1024, doc.spec.width);
        assertEquals(1, doc.layer.count);
        assertEquals(Color.YELLOW, doc.layer.index);
        assertEquals(1, doc.layers.length);
        // Writing the read-back document must give the same text as the file, so the save and read
        // round trip loses nothing.
        assertEquals(text, PosterJsonSerializer.saveJson(doc, "read-back"));

        // The scan result opens the final preview on the Uri and the editor finishes.
        Intent preview = shadowOf(editor).getNextStartedActivity();
        assertEquals(FinalImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview opens on the Uri returned by ScannerShadow, not a file path.
        assertEquals(Uri.parse("content://media/external/images/media/7"), preview.getParcelableExtra("image_uri"));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void faceSwapResultAddsThePhotoAndTheMovableFace() throws Exception {
        FaceData to = new FaceData();
        to.uri = Uri.fromFile(madePhoto("to.png", 400, 300, 0));
        to.contour = new Path();
        // The target face has an oval contour from (150, 100) to (250, 220) and is turned by 12
        // degrees. The source face is a plain 50 x 60 bitmap.
        to.contour.addOval(150, 100, 250, 220, Path.Direction.CW);
        to.rotationZ = 12f;
        FaceData from = new FaceData();
        from.faceBitmap = Bitmap.createBitmap(50, 60, Bitmap.Config.ARGB_8888);
        AppUtils.faceEngineAlt = to;
        // The statics must be set before the editor starts, because the edit_face_swap start reads
        // them.
        AppUtils.faceEngine = from;

        MainEditorActivity editor = startEditor(new Intent().putExtra("edit_face_swap", true));
        assertEquals(2, editor.stickerCanvas.elements.size());
        CanvasElement photo = editor.stickerCanvas.elements.get(0);
        CanvasElement face = editor.stickerCanvas.elements.get(1);
        // The photo is fitted (1024 / 400) and centred; the face sits on the contour, turned back.
        assertEquals(2.56f, photo.scaleX, 0.001f);
        // The photo is scaled by 1024 / 400 = 2.56, making it 768 tall. It is centred, so y =
        // (1024 - 768) / 2 = 128.
        assertEquals((1024 - 300 * 2.56f) / 2, photo.properties.y, 0.5f);
        // The face's x is the contour's left, 150, times 2.56, which gives 384.
        assertEquals(150 * 2.56f, face.properties.x, 0.5f);
        // Both are drawn at the scales laid out (drawing reads the fit scales): the photo fills the width.
        assertEquals(1024f, photo.properties.canvasWidth, 0.5f);
        assertEquals(face.scaleY, face.fitScaleY, 0.001f);
        // The face gets -12 degrees, the opposite of the target's rotationZ of 12.
        assertEquals(-12f, face.properties.rotation, 0f);
        assertSame(from.faceBitmap, ((EditableSticker) face).bitmap);
    }
}

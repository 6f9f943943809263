/*
 * Static helpers shared across the app: starting ML Kit face detection behind a wait dialog,
 * decoding drawable resources to bitmaps with power-of-two sampling, converting dp to pixels by
 * three different display metrics, looking up fonts, opening store and video intents, and applying
 * a saved locale. Detection results reach the caller only through listener objects attached to the
 * returned Task, so extractFaceInfoInto returns before any face data exists. typefaceCache,
 * sharedBitmap and the two face fields are public static state that any caller can read or
 * replace.
 */
package app.cutout;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.renlazo.photocutpaste.MyApplication;
import com.renlazo.photocutpaste.R;
import com.renlazo.photocutpaste.activities.AutoFaceCutActivity;
import com.renlazo.photocutpaste.activities.AutoFaceCutActivity.FaceDetectionCallback;
import com.renlazo.photocutpaste.activities.FaceLoadErrorTask;
import app.editor.listeners.FadeMoveTaskLogListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetectorOptions;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

public final class AppUtils {
    /**
     * getFont looks fonts up here by asset path; being a Hashtable, single get and put calls are
     * synchronized.
     */
    public static Hashtable<String, Typeface> typefaceCache = new Hashtable<>();
    public static Bitmap sharedBitmap;
    public static FaceData faceEngine;

    public static FaceData faceEngineAlt;

    /**
     * Shows a wait dialog on the listener's activity, then runs face detection on the image at
     * uri. The callback must be a FaceDetectionCallback, or the cast throws before anything
     * is shown.
     */
    public static void extractFaceInfoInto(AutoFaceCutActivity activity, Uri uri, FaceDetectionListener callback) {
        Log.d("FadeMove", "extractFaceInfoInto: Extraction began");
        FaceDetectionCallback detectionCallback = (FaceDetectionCallback) callback;
        // The dialog is built on the callback's activity, not on the activity argument, and is
        // shown before detection starts; nothing in this method dismisses it.
        detectionCallback.activity.dialog = new Dialog(detectionCallback.activity, android.R.style.Theme_Translucent_NoTitleBar);
        detectionCallback.activity.dialog.setContentView(R.layout.please_wait_layout);
        detectionCallback.activity.dialog.show();
        FaceDetectorOptions detectorOptions = new FaceDetectorOptions(2, 2);
        InputImage inputImage = null;
        try {
            // fromFilePath reads the image behind uri; on IOException inputImage stays null and
            // the error path below runs.
            inputImage = InputImage.fromFilePath(activity, uri);
            Log.d("FadeMove", "extractFaceInfoInto: InputImage created");
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("FadeMove", "extractFaceInfoInto: Error while creating inputimage");
        }
        // If the image could not be built, no detection starts and the error task runs on the UI
        // thread instead.
        if (inputImage != null) {
            // process runs asynchronously and returns at once; the listeners added next receive
            // its outcome.
            Task<List<Face>> task = FaceDetection.getClient(detectorOptions).process(inputImage);
            task.addOnCompleteListener(new FadeMoveTaskLogListener());
            // The success listener is pinned to the main-thread executor, so its handler may touch
            // views directly.
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new FaceDetectionSuccessListener(activity, uri, callback));
            task.addOnFailureListener(new FaceFailureListener(callback));
            // Returning here keeps the error task below for the no-image case only.
            return;
        }
        detectionCallback.activity.runOnUiThread(new FaceLoadErrorTask(detectionCallback));
    }

    /**
     * Returns a bitmap for a drawable resource, or null for any other drawable type or a missing
     * resource. For raster resources width and height only steer the sampling, so the decoded size
     * stays at or above the request when the resource is larger; for vectors they are the exact
     * output size.
     */
    public static Bitmap getDrawableAsBitmap(Context context, int resId, int width, int height) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable instanceof BitmapDrawable) {
            Resources resources = context.getResources();
            Log.d("inside get small ", "inside get small");
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass decodes only the bounds into options.outWidth and outHeight, so the
            // sample size can be picked without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(resources, resId, options);
            options.inSampleSize = calculateInSampleSize(options, width, height);
            options.inJustDecodeBounds = false;
            Log.d("FadeMove", "getImageSmallThanRequired: of size : " + width + " x " + height);
            return BitmapFactory.decodeResource(resources, resId, options);
        } else if ((drawable instanceof VectorDrawableCompat) || (drawable instanceof VectorDrawable)) {
            // Vector drawables are rendered onto a bitmap of the requested size
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Bounds match the canvas, so the vector is stretched to fill the whole bitmap
            // whatever its own aspect ratio.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } else {
            return null;
        }
    }

    /**
     * Returns the signed turn in radians from point 1 to point 2 around the center, without
     * wrapping, so results lie between -2π and 2π. Example: (1,0) to (0,1) around (0,0) gives π/2
     * - 0 = π/2.
     */
    public static double angleBetweenPoints(double x1, double y1, double x2, double y2, double centerX, double centerY) {
        return Math.atan2(y2 - centerY, x2 - centerX) - Math.atan2(y1 - centerY, x1 - centerX);
    }

    /**
     * Picks the largest power of two that keeps both halved source dimensions at or above the
     * request. Example: a 4000x3000 source and a 1000x750 request halve to 2000x1500, which pass
     * at 1 and 2 and fail at 4 (500 < 1000), so the result is 4 and the decode is 1000x750. A
     * non-positive request returns 1 before any of this.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int width, int height) {
        if (width <= 0 || height <= 0) {
            return 1;
        }
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        int inSampleSize = 1;
        if (outHeight > height || outWidth > width) {
            int halfHeight = (int) (outHeight / 2.0f);
            int halfWidth = (int) (outWidth / 2.0f);
            while (halfHeight / inSampleSize >= height && halfWidth / inSampleSize >= width) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Scales by densityDpi over the 160 dpi baseline without rounding; at 480 dpi that is 3 px per
     * dp, so 10 dp gives 30.0.
     */
    public static float dpToPxByDensityDpi(float dp, Context context) {
        return (context.getResources().getDisplayMetrics().densityDpi / 160.0f) * dp;
    }

    /**
     * Uses the horizontal physical dpi, which can differ from densityDpi, and rounds; a negative
     * result falls back to dp truncated, so dp -5 at 320 xdpi rounds to -10 and returns -5.
     */
    public static int dpToPxByXdpi(float dp, Context context) {
        int round = Math.round(context.getResources().getDisplayMetrics().xdpi / 160.0f * dp);
        return round < 0 ? (int) dp : round;
    }

    /**
     * Formats the current time as yyyy-MM-dd HH:mm:ss, 19 characters of which 5 are separators,
     * and keeps the 14 digits, giving a yyyyMMddHHmmss string.
     */
    public static String getTimestampDigits() {
        Calendar calendar = Calendar.getInstance();
        String formatted = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime());
        char[] chars = formatted.toCharArray();
        // Keeps only the digits of the formatted date and time
        char[] digits = new char[chars.length - 5];
        int count = 0;
        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            if (c >= '0' && c <= '9') {
                digits[count] = c;
                count++;
            }
        }
        return new String(digits);
    }

    /**
     * Indexes below AppResources.typefaces.length use the built-in array. Other indexes load
     * ss_fonts/assetPath. Returns null for a null assetPath or a load failure.
     */
    public static Typeface getFont(int index, Context context, String assetPath) {
        if (index < AppResources.typefaces.length) {
            return AppResources.typefaces[index];
        }
        if (assetPath != null) {
            // When the path is not a key, the font is loaded from assets on this call and not
            // stored; only a path already in typefaceCache is served from it.
            if (!typefaceCache.containsKey(assetPath)) {
                try {
                    // createFromAsset throws for a missing or unreadable asset, and the catch
                    // turns that into null.
                    return Typeface.createFromAsset(context.getAssets(), "ss_fonts/" + assetPath);
                } catch (Exception e) {
                    Log.e("FadeMove", "getFont: " + e);
                    return null;
                }
            }
            return (Typeface) typefaceCache.get(assetPath);
        }
        return null;
    }

    public static int dpToPxByDensity(Context context, int dp) {
        // Adding 0.5 before the int cast rounds positive results to nearest: density 2.75 and 3 dp
        // give 8.25 + 0.5 = 8.75, cast to 8.
        return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5d);
    }

    /** Limits value to min..max. */
    public static float clamp(float min, float max, float value) {
        // If min exceeds max, the result is always min.
        return Math.max(min, Math.min(max, value));
    }

    public static int getScreenWidth() {
        // Uses the system resources, so it needs no Context.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * With showItemPage, opens the store page for the package that MyApplication is declared in.
     * Otherwise it opens a publisher search. If the intent cannot start, a toast is shown instead.
     */
    public static void openPlayStore(Context context, boolean showItemPage) {
        String storeUri;
        try {
            if (showItemPage) {
                storeUri = "market://details?id=" + MyApplication.class.getPackage().getName();
            } else {
                storeUri = "market://search?q=pub:Example+Studio";
            }
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(storeUri));
            // NEW_TASK lets a context that is not an Activity start the intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, context.getString(R.string.page_load_error), Toast.LENGTH_SHORT).show();
        }
    }

    public static void openYoutubeVideo(Activity activity, String videoId) {
        // Tries the YouTube app scheme first; resolveActivity returns null when no installed app
        // handles it, and the web watch address is used instead.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("vnd.youtube:?" + videoId));
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.youtube.com/watch?v=&" + videoId));
        }
        activity.startActivity(intent);
    }

    public static float getPercentageOfRange(float maximum, float minimum, float percentage) {
        // Returns percentage of the span from maximum to minimum, signed by that order: maximum
        // 10, minimum 0 and 50 give (0 - 10) * 50 / 100 = -5.
        return (minimum - maximum) * percentage / 100.0f;
    }

    public static void updateLocaleFromPrefs(Context baseContext, Activity activityContext) {
        // Language and country come from the lang_pref preferences of baseContext, defaulting to
        // en and US, and are applied to the process default Locale and to the activity's base
        // resources.
        SharedPreferences sharedPreferences = baseContext.getSharedPreferences("lang_pref", Context.MODE_PRIVATE);
        String langCode = sharedPreferences.getString("lang_code", "en").trim();
        String countryCode = sharedPreferences.getString("country_code", "US").trim();
        sharedPreferences.getBoolean("is_lang_set", false);
        Log.d("FadeMove", "updateLocaleDataFromPrefrence: The Data got from the Locale is :- language -- " + langCode + "    country -- " + countryCode);
        Locale locale = new Locale(langCode, countryCode);
        // The copy starts from the activity's current configuration, so only the locale changes.
        Configuration configuration = new Configuration(activityContext.getResources().getConfiguration());
        Locale.setDefault(locale);
        configuration.setLocale(locale);
        // updateConfiguration changes the base context's resources in place; text already set on
        // existing views is not changed by it.
        activityContext.getBaseContext().getResources().updateConfiguration(configuration, activityContext.getBaseContext().getResources().getDisplayMetrics());
    }

}

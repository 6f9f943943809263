package app.tasks;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.cutout.AppUtils;
import app.cutout.SaveCallback;

/**
 * Writes one bitmap to Pictures/CutNPaste as PNG (keeps the alpha of a cut-out) or JPEG, has the
 * file scanned, then calls onSaved with the file's content Uri on the UI thread. The constructors
 * only store their arguments (screens build the task in field initializers).
 */
public final class BitmapSaveTask extends AsyncTask<Bitmap, Void, File> {
    public final Activity activity;
    public final boolean png;
    public final String prefix;
    public final SaveCallback callback;

    public BitmapSaveTask(Activity activity, boolean png, String prefix, SaveCallback callback) {
        this.activity = activity;
        this.png = png;
        this.prefix = prefix;
        this.callback = callback;
    }

    public BitmapSaveTask(Activity activity, SaveCallback callback) {
        this(activity, true, null, callback);
    }

    @Override
    protected File doInBackground(Bitmap... bitmaps) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "CutNPaste");
        folder.mkdirs();
        String fileName = (prefix != null ? prefix : "CutNPaste_IMG") + "_" + AppUtils.getTimestampDigits() + (png ? ".png" : ".jpg");
        File photo = new File(folder, fileName);
        try (FileOutputStream outputStream = new FileOutputStream(photo)) {
            bitmaps[0].compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, png ? 100 : 90, outputStream);
        } catch (IOException e) {
            Log.e("ERROR", e + "");
            return null;
        }
        MediaScannerConnection.scanFile(activity.getApplicationContext(), new String[]{photo.toString()}, null, null);
        return photo;
    }

    @Override
    protected void onPostExecute(File photo) {
        if (photo != null && callback != null) {
            callback.onSaved(FileProvider.getUriForFile(activity, "com.renlazo.photocutpaste.fileprovider", photo));
        }
    }
}

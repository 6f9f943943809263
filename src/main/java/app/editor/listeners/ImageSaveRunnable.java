/*
 * Saves the current editor poster in two forms when run. First it serializes the poster's preset,
 * background settings, sticker and text layers and editor state to JSON through
 * PosterJsonSerializer. Then it renders the editing layout to a bitmap, strokes a white frame on
 * it, and writes it as a JPEG under the public Pictures folder. The written file goes to the media
 * scanner, and SaveImageCallback dismisses the given progress dialog on the UI thread once the
 * scan completes. If writing throws IOException, SaveErrorToastRunnable shows an error toast on
 * the UI thread instead.
 */
package app.editor.listeners;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.RelativeLayout;

import com.renlazo.photocutpaste.activities.MainEditorActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.cutout.AppUtils;
import app.cutout.MediaScanCallback;
import app.cutout.MediaScanListener;
import app.preset.CanvasPresets;
import app.preset.PosterDocument;
import app.preset.PosterJsonSerializer;

public final class ImageSaveRunnable implements Runnable
{
    public final MainEditorActivity activity;
    /**
     * The only constructor sets this to false, so run always builds the name without the _share
     * part.
     */
    public final boolean              share;
    public final ProgressDialog       progressDialog;

    public ImageSaveRunnable(MainEditorActivity activity, ProgressDialog progressDialog)
    {
        this.activity = activity;
        this.share = false;
        this.progressDialog = progressDialog;

    }

    @Override
    public void run()
    {
        // For example, if getTimestampDigits returned 123, the name would be
        // CutNPaste_IMG_123.jpg.
        String fileName;
        if(share){
            fileName = "CutNPaste_IMG_" + "_share" + AppUtils.getTimestampDigits() + ".jpg";
        }else {
            fileName = "CutNPaste_IMG_" + AppUtils.getTimestampDigits() + ".jpg";
        }
        String jsonContent;
        // Any exception while collecting or serializing the poster data is logged and leaves
        // jsonContent null. The image is still rendered and written afterwards.
        try
        {
            // This is the name up to its first dot, so CutNPaste_IMG_123.jpg gives
            // CutNPaste_IMG_123, and the JSON save gets the image's base name.
            String posterName = fileName.substring(0, fileName.indexOf('.'));
            PosterDocument posterDocument = new PosterDocument();
            Log.d("FadeMove", "savePosterJson: Current Poster " + CanvasPresets.selected);
            if (CanvasPresets.selected != null)
            {
                Log.d("FadeMove", "savePosterJson: With Size " + CanvasPresets.selected.describe());
            }
            // The preset may be null; it is stored as it is, and only the size log above is
            // skipped.
            posterDocument.spec = CanvasPresets.selected;
            posterDocument.layer = activity.backgroundCanvas.getBackgroundSettings();
            posterDocument.layers = activity.stickerCanvas.getStickersAndTextClassArray();
            posterDocument.bitmapLoader = activity.editorState;
            jsonContent = PosterJsonSerializer.saveJson(posterDocument, posterName);
        }
        catch (Exception e)
        {
            Log.e("FadeMove", "savePosterJson: Something went wrong while saving the poster data : ", e);
            jsonContent = null;
        }
        Log.d("FadeMove","run: Poster saved with file Name : "+fileName);
        Log.d("FadeMove","run: Data  : "+jsonContent);

        // render the poster and its children, then frame it with a white border
        RelativeLayout posterLayout = activity.binding.editingLayout;
        // Sized to the layout's current width and height. A zero width or height makes
        // createBitmap throw IllegalArgumentException, which is not caught in this method.
        final Bitmap bitmap = Bitmap.createBitmap(posterLayout.getWidth(), posterLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Drawing the layout also draws its children, each once and in place.
        posterLayout.draw(canvas);
        // This is 4 dp in pixels. For example, if that gives 8 px, the stroke is 8 px wide and
        // halfBorder is 4.
        int borderWidth = AppUtils.dpToPxByDensity(activity, 4);
        int halfBorder = borderWidth / 2;
        float strokeWidth = borderWidth;
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(strokeWidth);
        Path path = new Path();
        paint.setStyle(Paint.Style.STROKE);
        // The path runs along the centre of the stroke, inset by half its width, so the whole
        // stroke stays inside the bitmap. With an 8 px stroke on the line x = 4, the stroke covers
        // x = 0 to 8.
        float inset = halfBorder;
        path.moveTo(inset, inset);
        path.lineTo(bitmap.getWidth() - halfBorder, inset);
        path.lineTo(bitmap.getWidth() - halfBorder, bitmap.getHeight() - halfBorder);
        path.lineTo(inset, bitmap.getHeight() - halfBorder);
        path.close();
        canvas.drawPath(path, paint);

        // This folder path is relative to the Pictures directory, so the file lands at
        // Pictures/CutNPaste/CollagePhotos/<fileName>.
        String folderPath = "CutNPaste" + File.separator + "CollagePhotos";
        Context context = activity.getApplicationContext();

        ImageSaveRunnable.SaveImageCallback saveImageCallback = new ImageSaveRunnable.SaveImageCallback();

        File picturesDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        Log.d("DEBUG" ,"Save Image Clicked " +picturesDirectory+"   "+picturesDirectory.exists());
        File photo = new File(picturesDirectory, folderPath + File.separator + fileName);
        Log.d("DEBUG" ,"File path "+photo+"  "+photo.exists());
        try
        {
            // The result of mkdirs is ignored. If the folders cannot be made, the FileOutputStream
            // below throws and the IOException branch runs.
            photo.getParentFile().mkdirs();
            // Try-with-resources closes the stream before the scan starts, so the scanner is
            // handed a fully written file.
            try (FileOutputStream outputStream = new FileOutputStream(photo))
            {
                // JPEG at quality 80. The JPEG has no alpha, so the white frame and the rendered
                // content are stored flattened.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
            }

            // The scan's completion reaches SaveImageCallback, which is what closes the progress
            // dialog.
            MediaScannerConnection.scanFile(context,
                    new String[]{photo.toString()},
                    null,
                    new MediaScanListener(saveImageCallback));

            // Also adds a MediaStore row with the file path and JPEG type so the gallery lists it.
            // From Android 10 the media provider rejects the path column (IllegalArgumentException)
            // and the scan above adds the row.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, photo.getAbsolutePath());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        }
        catch (IOException e)
        {
            // Only IOException is handled here. The toast is posted through runOnUiThread so that
            // it is shown from the UI thread.
            e.printStackTrace();
            Log.e("ERROR",e+"");
            saveImageCallback.outer.activity.runOnUiThread(new SaveErrorToastRunnable(saveImageCallback));

        }
    }

    /**
     * Media scan callback tied to this runnable through outer. Its only task is to close the
     * progress dialog on the UI thread after the scan.
     */
    public final class SaveImageCallback implements MediaScanCallback
    {
        public final ImageSaveRunnable outer;

        SaveImageCallback()
        {
            this.outer = ImageSaveRunnable.this;
        }

        @Override
        public void onScanCompleted(final Uri uri)
        {
            // Once the activity is destroyed, nothing is posted and the dialog is left untouched.
            if (this.outer.activity.isDestroyed())
            {
                return;
            }

            this.outer.activity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    // The dialog is dismissed only if it exists and is still showing, so a null
                    // dialog or one that is already closed is skipped.
                    if (progressDialog != null && progressDialog.isShowing())
                    {
                        progressDialog.dismiss();
                    }
                }
            });
        }

    }
}

/*
 * Decodes images from content uris or file paths into bitmaps, turned upright from their EXIF
 * orientation. Each loader reads orientation through ExifReader, from a content stream above SDK
 * 23 or from a file path otherwise, maps it to 90, 180 or 270 degrees, and hands the decoded
 * bitmap to rotateBitmap, which recycles the unrotated one. The sized loaders first decode bounds
 * only, then pick a power-of-two sample with calculateSampleSize, swapping width and height for
 * quarter turns. lastImagePath is set by createImageFile; lastBitmap is public static state that
 * any caller can set.
 */
package app.cutout;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.util.SparseIntArray;

import exif.ExifReader;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class BitmapLoader {
    public static String lastImagePath;
    public static Bitmap lastBitmap;

    public static File createImageFile(Activity activity) throws IOException {
        // createTempFile puts random characters between prefix and suffix, so two calls in the
        // same second still get distinct names; if getExternalFilesDir returns null, Java's
        // default temp directory is used.
        File image = File.createTempFile("JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_", ".jpg", activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        lastImagePath = image.getAbsolutePath();
        return image;
    }

    /**
     * Returns the image sampled toward requiredWidth x requiredHeight and rotated upright, or null
     * when the uri yields no descriptor. If either dimension is not positive, both become the
     * screen width, a square bound. EXIF failures are swallowed and leave rotate at 0, but opening
     * descriptors can still throw IOException.
     */
    public static Bitmap getScaledBitmapFromUri(Context context, Uri selectedImageUri, int requiredWidth, int requiredHeight) throws IOException {
        int requiredSize;
        InputStream inputStream;
        int rotate = 0;
        if (requiredWidth > 0 && requiredHeight > 0) {
            requiredSize = requiredWidth;
        } else {
            requiredSize = AppUtils.getScreenWidth();
            requiredHeight = requiredSize;
        }

        try {
            ExifReader exifReader;

            // Above SDK 23 EXIF is read from the content stream; older versions need a file path,
            // and a uri without one gets no rotation.
            if (Build.VERSION.SDK_INT > 23) {
                inputStream = context.getContentResolver().openInputStream(selectedImageUri);
                if (inputStream != null) {
                    exifReader = new ExifReader(inputStream);
                    inputStream.close();
                } else {
                    exifReader = null;
                }
            } else {
                File selectedImageFile = getFileFromUri(context, selectedImageUri);
                if (selectedImageFile != null) {
                    exifReader = new ExifReader(selectedImageFile.getPath());
                } else {
                    exifReader = null;
                }
            }

            if (exifReader != null) {
                int orientation = exifReader.getOrientation();
                // EXIF orientation codes
                switch (orientation) {
                    case 6:
                        rotate = 90;
                        break;
                    case 3:
                        rotate = 180;
                        break;
                    case 8:
                        rotate = 270;
                        break;
                }
                // Any other orientation value leaves rotate at 0.
                Log.d("PHOTO_CUT", "getBitmapFromUri: Rotate from file - " + rotate);
            }

        } catch (Exception e) {

        }

        Log.d("PHOTO_CUT", "getBitmapFromUriOfSize: " + requiredSize + " x " + requiredHeight);
        BitmapFactory.Options fileOptions = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels. If the
        // descriptor is null they stay 0 and the sample size comes out 1.
        fileOptions.inJustDecodeBounds = true;
        ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(selectedImageUri, "r");

        if (parcelFileDescriptor != null) {
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, fileOptions);
            parcelFileDescriptor.close();
        }

        int sampleSize;
        // The condition holds unless rotate is 90 or 270. For those quarter turns the decoded
        // width becomes the final height, so the request is swapped: a 4000x3000 image with rotate
        // 90 and a 1080x1920 request is sampled against 1920x1080, giving 2, a 2000x1500 decode
        // that rotates to 1500x2000.
        if (rotate <= 0 || !(rotate == 90 || rotate == 270)) {
            sampleSize = calculateSampleSize(fileOptions, requiredSize, requiredHeight);
        } else {
            sampleSize = calculateSampleSize(fileOptions, requiredHeight, requiredSize);
        }

        fileOptions.inSampleSize = sampleSize;
        fileOptions.inJustDecodeBounds = false;
        Log.d("PHOTO_CUT", "getBitmapFromUriOfSize: Calculated Sample size : " + fileOptions.inSampleSize);

        // A fresh descriptor is opened because the first one was closed after the bounds pass.
        ParcelFileDescriptor decodeDescriptor = context.getContentResolver().openFileDescriptor(selectedImageUri, "r");
        Bitmap bitmap = null;
        if (decodeDescriptor != null) {
            FileDescriptor fileDescriptor = decodeDescriptor.getFileDescriptor();
            bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, fileOptions);
            decodeDescriptor.close();

            // rotateBitmap recycles the unrotated decode, so only the returned bitmap may be used.
            if (rotate > 0) {
                bitmap = rotateBitmap(bitmap, rotate);
            }
        }
        return bitmap;
    }

    /**
     * Same power-of-two rule as AppUtils.calculateInSampleSize, with integer halving. Example: a
     * 3000x2000 source and an 800x600 request halve to 1500x1000; 1 passes, 2 fails at 500 < 600,
     * so the result is 2 and the decode is 1500x1000. A source no larger than the request in both
     * dimensions gets 1.
     */
    public static int calculateSampleSize(BitmapFactory.Options options, int width, int height) {
        int inSampleSize = 1;
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        if (outHeight > height || outWidth > width) {
            int halfHeight = outHeight / 2;
            int halfWidth = outWidth / 2;

            while (halfHeight / inSampleSize >= height && halfWidth / inSampleSize >= width) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Path-based loader: above SDK 23 the EXIF stream is opened through a file uri, otherwise
     * ExifReader reads the path directly. Any exception there is swallowed and leaves rotate at 0.
     */
    public static Bitmap getBitmapFromFile(int requiredWidth, int requiredHeight, Context context, String path) {
        ExifReader exifReader;
        InputStream inputStream;
        int rotate = 0;
        try {
            File imgFile = new File(path);
            if (Build.VERSION.SDK_INT > 23) {
                inputStream = context.getContentResolver().openInputStream(Uri.fromFile(imgFile));
                if (inputStream != null) {
                    exifReader = new ExifReader(inputStream);
                    inputStream.close();
                } else {
                    exifReader = null;
                }
            } else {
                exifReader = new ExifReader(imgFile.getPath());
            }

            if (exifReader != null) {
                int orientation = exifReader.getOrientation();
                switch (orientation) {
                    case 6:
                        rotate = 90;
                        break;
                    case 3:
                        rotate = 180;
                        break;
                    case 8:
                        rotate = 270;
                        break;
                }
                Log.d("PHOTO_CUT", "getBitmapFromUri: Rotate from file - " + rotate);
            }
        } catch (Exception e) {

        }

        BitmapFactory.Options fileOptions = new BitmapFactory.Options();
        fileOptions.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight; a missing
        // file leaves them 0.
        BitmapFactory.decodeFile(path, fileOptions);

        if (rotate > 0) {
            // Quarter turns swap the request as in getScaledBitmapFromUri, because the decode is
            // rotated afterwards.
            if (rotate == 90 || rotate == 270) {
                fileOptions.inSampleSize = calculateSampleSize(fileOptions, requiredHeight, requiredWidth);
            } else {
                fileOptions.inSampleSize = calculateSampleSize(fileOptions, requiredWidth, requiredHeight);
            }

            fileOptions.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, fileOptions);
            // A failed decode yields null, which rotateBitmap returns unchanged.
            bitmap = rotateBitmap(bitmap, rotate);
            return bitmap;
        }
        // Without rotation no inSampleSize is assigned, so the default applies and the file
        // decodes at full size whatever requiredWidth and requiredHeight say.
        fileOptions.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, fileOptions);
        return bitmap;
    }

    /**
     * Decodes the whole image at full size, then rotates it from EXIF. Nothing here catches
     * exceptions, so failures while opening the uri or reading EXIF reach the caller.
     */
    public static Bitmap getBitmapFromUri(Context context, Uri imageUri) throws IOException {
        ExifReader exifReader;
        int rotate = 0;

        Log.d("PHOTO_CUT", "getBitmapFromUri: " + imageUri);


        ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(imageUri, "r");
        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
        // Null options decode at full resolution with no sampling.
        Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, null);
        parcelFileDescriptor.close();

        if (Build.VERSION.SDK_INT > 23) {
            InputStream inputStream = context.getContentResolver().openInputStream(imageUri);
            if (inputStream != null) {
                exifReader = new ExifReader(inputStream);
                inputStream.close();
            } else {
                exifReader = null;
            }
        } else {
            File selectedImageFile = getFileFromUri(context, imageUri);
            if (selectedImageFile != null) {
                exifReader = new ExifReader(selectedImageFile.getPath());
            } else {
                exifReader = null;
            }
        }

        if (exifReader != null) {
            int orientation = exifReader.getOrientation();
            switch (orientation) {
                case 6:
                    rotate = 90;
                    break;
                case 3:
                    rotate = 180;
                    break;
                case 8:
                    rotate = 270;
                    break;
            }
            Log.d("PHOTO_CUT", "getBitmapFromUri: Rotate from file - " + rotate);

            if (rotate > 0) {
                image = rotateBitmap(image, rotate);
            }
        }

        return image;
    }

    /**
     * Resolves a uri to a File: content uris through the _data column of the first query row, file
     * uris through their path. Returns null for a null cursor, a missing column, a null value or
     * any other scheme. The cursor is closed on both column branches.
     */
    public static File getFileFromUri(Context context, Uri imageUri) {
        if (imageUri.getScheme().toString().compareTo("content") == 0) {
            Cursor cursor = context.getContentResolver().query(imageUri, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex("_data");
                if (columnIndex >= 0) {
                    String path = cursor.getString(columnIndex);
                    cursor.close();
                    if (path != null) {
                        return new File(path);
                    }
                } else {
                    cursor.close();
                }
            }
        } else if (imageUri.getScheme().toString().compareTo("file") == 0) {
            return new File(imageUri.getPath());
        }
        return null;
    }

    /**
     * Returns a rotated copy and recycles the input. If the copy cannot be allocated, or
     * createBitmap hands back the same instance, the input is returned as is; a failed decode
     * (null) stays null.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap newBitmap = null;
        try {
            // filter true smooths the rotated pixels; an OutOfMemoryError leaves newBitmap null,
            // so the input is kept.
            newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
        }
        if (newBitmap == null) {
            newBitmap = bitmap;
        }
        // Reference check: only a distinct copy lets the input be recycled, since recycling the
        // returned instance would hand the caller a dead bitmap.
        if (bitmap != newBitmap) {
            bitmap.recycle();
        }
        return newBitmap;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.append(0, 0);
        sparseIntArray.append(1, 90);
        sparseIntArray.append(2, 180);
        sparseIntArray.append(3, 270);
    }
}

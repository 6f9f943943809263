// Stand-in for ML Kit's InputImage (ML Kit is not served): the picture handed to a detector or segmenter.
package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public final class InputFrame {
    public final Bitmap bitmap;
    public final int rotationDegrees;

    private InputFrame(Bitmap bitmap, int rotationDegrees) {
        this.bitmap = bitmap;
        this.rotationDegrees = rotationDegrees;
    }

    public static InputFrame fromBitmap(Bitmap bitmap, int rotationDegrees) {
        return new InputFrame(bitmap, rotationDegrees);
    }

    public static InputFrame fromUri(Context context, Uri uri) throws IOException {
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = in == null ? null : BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode image: " + uri);
        }
        return new InputFrame(bitmap, 0);
    }
}

package exif;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

/**
 * EXIF reader over the real androidx ExifInterface; only the orientation tag is read.
 */
public final class ExifReader extends ExifInterface {
    public ExifReader(InputStream inputStream) throws IOException {
        super(inputStream);
    }

    public ExifReader(String path) throws IOException {
        super(path);
    }

    /** The TAG_ORIENTATION value, ORIENTATION_NORMAL (1) when the tag is absent. */
    public int getOrientation() {
        return getAttributeInt(TAG_ORIENTATION, ORIENTATION_NORMAL);
    }
}

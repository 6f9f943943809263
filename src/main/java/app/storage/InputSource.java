/*
 * Wraps one stream and drains it into a byte array without closing it; the caller keeps ownership
 * of the stream.
 */
package app.storage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads a stream to its end. */
public final class InputSource {
    public final InputStream stream;

    public InputSource(InputStream stream) {
        this.stream = stream;
    }

    public static InputSource of(InputStream stream) {
        return new InputSource(stream);
    }

    public byte[] readAll() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        // Loops until read returns -1 at end of stream. A zero-byte read simply repeats.
        while ((count = this.stream.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }
}

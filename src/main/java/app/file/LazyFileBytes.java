/*
 * Holds a lazily read file body: readBytes opens the target file on its first call, reads it whole
 * through InputSource, caches the array and hands out a fresh copy each time. The second
 * constructor stores a service, a callback and a component name in the same Object-typed slots and
 * leaves the cache empty.
 */
package app.file;

import android.content.ComponentName;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;

import app.remote.SessionService;
import app.storage.FileStore;
import app.storage.InputSource;
import app.util.StreamUtils;

public final class LazyFileBytes {

    public final Object source;
    public final Object primaryFile;
    public final Object backupFile;
    public final Comparable file;

    public Object cachedBytes;

    // Reads the file once and hands out copies of the cached bytes
    public byte[] readBytes() {
        // A failed read leaves the cache null, so the next call tries the file again; a successful
        // read is not repeated.
        if (cachedBytes == null) {
            // The cast needs file to hold a File, as the FileStore constructor sets it.
            File file = (File) this.file;
            FileInputStream stream = null;
            byte[] bytes;
            try {
                stream = new FileInputStream(file);
                bytes = InputSource.of(stream).readAll();
            } catch (IOException e) {
                bytes = null;
            } finally {
                StreamUtils.closeQuietly(stream);
            }
            cachedBytes = bytes;
        }
        // The copy lets callers change their array without touching the cache.
        return cachedBytes == null ? null : Arrays.copyOf((byte[]) cachedBytes, ((byte[]) cachedBytes).length);
    }

    public LazyFileBytes(FileStore store, File primary, File target, File backup) {
        this.source = store;
        this.primaryFile = primary;
        this.backupFile = backup;
        this.file = target;
    }

    public LazyFileBytes(SessionService service, SessionCallback callback, ComponentName componentName) {

        this.source = new Object();
        this.primaryFile = service;
        this.backupFile = callback;
        this.file = componentName;
        this.cachedBytes = null;
    }

}

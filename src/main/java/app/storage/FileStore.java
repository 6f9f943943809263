package app.storage;

/** The store an app.file.LazyFileBytes reads its file for. */
public final class FileStore {
}

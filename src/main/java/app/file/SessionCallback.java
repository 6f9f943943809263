package app.file;

/** The callback of a custom-tabs style LazyFileBytes session. */
public interface SessionCallback {
}

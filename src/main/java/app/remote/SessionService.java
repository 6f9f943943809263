package app.remote;

/** The service a custom-tabs style app.file.LazyFileBytes session is bound to. */
public final class SessionService {
}

package inject;

/** A provider registered in RemoteModelManager. */
public interface ModelManagerProvider {
}

package inject;

/** The class that RemoteModelManager.Registration registers its provider under. */
public class RemoteModel {
}

package source;

/** What a callback.DrawableTarget is given to show. */
public interface DrawableSource {
}

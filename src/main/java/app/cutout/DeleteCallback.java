package app.cutout;

/**
 * Marker for the owner of a PhotoAdapter that its delete and open clicks reach.
 */
public interface DeleteCallback {
}

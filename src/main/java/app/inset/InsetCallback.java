package app.inset;

/**
 * Base of DialogBackedCallback; declares nothing (nothing creates or calls one).
 */
public abstract class InsetCallback {
}

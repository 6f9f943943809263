package app.collect;

/** The message that SixFieldMessageEncoder encodes. */
public final class SixFieldMessage {
}

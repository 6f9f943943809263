package app.collect;

/** The message that SingleFieldMessageEncoder encodes. */
public final class SingleFieldMessage {
}

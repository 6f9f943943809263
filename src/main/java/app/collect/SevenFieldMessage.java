package app.collect;

/** The message that SevenFieldMessageEncoder encodes. */
public final class SevenFieldMessage {
}

package app.collect;

/** The message that FiveFieldMessageEncoder encodes. */
public final class FiveFieldMessage {
}

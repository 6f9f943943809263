package app.collect;

/** The message that FourFieldMessageEncoder encodes. */
public final class FourFieldMessage {
}

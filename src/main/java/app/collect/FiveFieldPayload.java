package app.collect;

/** The message that FiveFieldPayloadEncoder encodes. */
public final class FiveFieldPayload {
}

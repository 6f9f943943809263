/*
 * Singleton ValueEncoder for SingleFieldMessage. Its static initializer passes Descriptors.build
 * one FieldTag annotation made from FieldTagImpl(1). encode casts its arguments to
 * SingleFieldMessage and EncoderContext, so other types fail with ClassCastException.
 */
package app.collect;

import encoding.EncoderContext;
import encoding.ValueEncoder;
import schema.Descriptors;

public final class SingleFieldMessageEncoder implements ValueEncoder {
    public static final SingleFieldMessageEncoder INSTANCE = new SingleFieldMessageEncoder();

    static {
        Descriptors.build(FieldAnnotations.attach(FieldTag.class, new FieldTagImpl(1)));
    }

    @Override
    public final void encode(Object value, Object context) {
        SingleFieldMessage message = (SingleFieldMessage) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}

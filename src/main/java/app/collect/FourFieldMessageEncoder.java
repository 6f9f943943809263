/*
 * Singleton ValueEncoder for FourFieldMessage. Its static initializer passes Descriptors.build a
 * nested chain of four FieldTag annotations numbered 1 through 4. The chain starts from
 * FieldTagImpl(1) and builds each outer tag with FieldTags.nextTag. encode casts its arguments to
 * FourFieldMessage and EncoderContext, so other types fail with ClassCastException.
 */
package app.collect;

import schema.FieldTags;
import encoding.EncoderContext;
import encoding.ValueEncoder;
import schema.Descriptors;

public final class FourFieldMessageEncoder implements ValueEncoder {
    public static final FourFieldMessageEncoder INSTANCE = new FourFieldMessageEncoder();

    static {
        Descriptors.build(FieldAnnotations.attach(FieldTag.class,
                FieldTags.nextTag(FieldAnnotations.attach(FieldTag.class,
                FieldTags.nextTag(FieldAnnotations.attach(FieldTag.class, FieldTags.nextTag(FieldAnnotations.attach(FieldTag.class, new FieldTagImpl(1)), 2)), 3)), 4)));
    }

    @Override
    public final void encode(Object value, Object context) {
        FourFieldMessage message = (FourFieldMessage) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}

package app.collect;

import schema.FieldTags;
import encoding.EncoderContext;
import encoding.ValueEncoder;
import schema.Descriptors;

/**
 * Encoder for FourFieldMessage, shared through INSTANCE; it holds no state.
 */
public final class FourFieldMessageEncoder implements ValueEncoder {
    public static final FourFieldMessageEncoder INSTANCE = new FourFieldMessageEncoder();

    static {
        // Builds descriptors for field tags numbered 1 to 4, with the innermost attach taking 1.
        Class<FieldTag> firstTagClass = FieldTag.class;
        Class<FieldTag> secondTagClass = FieldTag.class;
        Class<FieldTag> thirdTagClass = FieldTag.class;
        Descriptors.build(FieldAnnotations.attach(FieldTag.class,
                FieldTags.nextTag(FieldAnnotations.attach(thirdTagClass,
                FieldTags.nextTag(FieldAnnotations.attach(secondTagClass, FieldTags.nextTag(FieldAnnotations.attach(firstTagClass, new FieldTagImpl(1)), 2)), 3)), 4)));
    }

    @Override
    public final void encode(Object value, Object context) {
        FourFieldMessage message = (FourFieldMessage) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}

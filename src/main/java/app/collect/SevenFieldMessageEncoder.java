package app.collect;

import schema.FieldTags;
import encoding.EncoderContext;
import encoding.ValueEncoder;
import schema.Descriptors;

/**
 * Encoder for SevenFieldMessage, shared through INSTANCE; it holds no state.
 */
public final class SevenFieldMessageEncoder implements ValueEncoder {
    public static final SevenFieldMessageEncoder INSTANCE = new SevenFieldMessageEncoder();

    static {
        // Builds descriptors for field tags numbered 1 to 7, with the innermost attach taking 1
        // and each wrapper adding the next number.
        Class<FieldTag> firstTagClass = FieldTag.class;
        Class<FieldTag> secondTagClass = FieldTag.class;
        Class<FieldTag> thirdTagClass = FieldTag.class;
        Class<FieldTag> fourthTagClass = FieldTag.class;
        Class<FieldTag> fifthTagClass = FieldTag.class;
        Class<FieldTag> sixthTagClass = FieldTag.class;
        Descriptors.build(FieldAnnotations.attach(FieldTag.class,
                FieldTags.nextTag(FieldAnnotations.attach(sixthTagClass,
                FieldTags.nextTag(FieldAnnotations.attach(fifthTagClass,
                FieldTags.nextTag(FieldAnnotations.attach(fourthTagClass,
                FieldTags.nextTag(FieldAnnotations.attach(thirdTagClass,
                FieldTags.nextTag(FieldAnnotations.attach(secondTagClass, FieldTags.nextTag(FieldAnnotations.attach(firstTagClass, new FieldTagImpl(1)), 2)), 3)), 4)), 5)),
                6)), 7)));
    }

    @Override
    public final void encode(Object value, Object context) {
        SevenFieldMessage message = (SevenFieldMessage) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}

package app.collect;

import schema.FieldTags;
import encoding.EncoderContext;
import encoding.ValueEncoder;
import schema.Descriptors;

/**
 * Encoder for FiveFieldPayload, shared through INSTANCE; it holds no state.
 */
public final class FiveFieldPayloadEncoder implements ValueEncoder {
    public static final FiveFieldPayloadEncoder INSTANCE = new FiveFieldPayloadEncoder();

    static {
        // Builds descriptors for field tags numbered 1 to 5, with the innermost attach taking 1.
        Class<FieldTag> firstTagClass = FieldTag.class;
        Class<FieldTag> secondTagClass = FieldTag.class;
        Class<FieldTag> thirdTagClass = FieldTag.class;
        Class<FieldTag> fourthTagClass = FieldTag.class;
        Descriptors.build(FieldAnnotations.attach(FieldTag.class,
                FieldTags.nextTag(FieldAnnotations.attach(fourthTagClass,
                FieldTags.nextTag(FieldAnnotations.attach(thirdTagClass,
                FieldTags.nextTag(FieldAnnotations.attach(secondTagClass, FieldTags.nextTag(FieldAnnotations.attach(firstTagClass, new FieldTagImpl(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void encode(Object value, Object context) {
        FiveFieldPayload payload = (FiveFieldPayload) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}

/*
 * Singleton ValueEncoder for FiveFieldPayload. Its static initializer passes Descriptors.build a
 * nested chain of five FieldTag annotations numbered 1 through 5. The innermost annotation is made
 * from FieldTagImpl(1), and each outer one from FieldTags.nextTag with the next number. encode
 * casts its arguments to FiveFieldPayload and EncoderContext, so other types fail with
 * ClassCastException.
 */
package app.collect;

import schema.FieldTags;
import encoding.EncoderContext;
import encoding.ValueEncoder;
import schema.Descriptors;

public final class FiveFieldPayloadEncoder implements ValueEncoder {
    public static final FiveFieldPayloadEncoder INSTANCE = new FiveFieldPayloadEncoder();

    static {
        Descriptors.build(FieldAnnotations.attach(FieldTag.class,
                FieldTags.nextTag(FieldAnnotations.attach(FieldTag.class,
                FieldTags.nextTag(FieldAnnotations.attach(FieldTag.class,
                FieldTags.nextTag(FieldAnnotations.attach(FieldTag.class, FieldTags.nextTag(FieldAnnotations.attach(FieldTag.class, new FieldTagImpl(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void encode(Object value, Object context) {
        FiveFieldPayload payload = (FiveFieldPayload) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}

/*
 * Singleton ValueEncoder for SixFieldMessage. Its static initializer passes Descriptors.build a
 * nested chain of six FieldTag annotations numbered 1 through 6. The innermost annotation is made
 * from FieldTagImpl(1), and each outer one from FieldTags.nextTag with the next number, up to 6.
 * encode casts its arguments to SixFieldMessage and EncoderContext, so other types fail with
 * ClassCastException.
 */
package app.collect;

import schema.FieldTags;
import encoding.EncoderContext;
import encoding.ValueEncoder;
import schema.Descriptors;

public final class SixFieldMessageEncoder implements ValueEncoder {
    public static final SixFieldMessageEncoder INSTANCE = new SixFieldMessageEncoder();

    static {
        Descriptors.build(FieldAnnotations.attach(FieldTag.class,
                FieldTags.nextTag(FieldAnnotations.attach(FieldTag.class,
                FieldTags.nextTag(FieldAnnotations.attach(FieldTag.class,
                FieldTags.nextTag(FieldAnnotations.attach(FieldTag.class,
                FieldTags.nextTag(FieldAnnotations.attach(FieldTag.class, FieldTags.nextTag(FieldAnnotations.attach(FieldTag.class, new FieldTagImpl(1)), 2)), 3)), 4)), 5)),
                6)));
    }

    @Override
    public final void encode(Object value, Object context) {
        SixFieldMessage message = (SixFieldMessage) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}

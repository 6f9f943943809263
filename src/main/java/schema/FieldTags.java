package schema;

import app.collect.FieldTagImpl;

public final class FieldTags {
    /**
     * Takes the properties built for the previous field and returns the tag annotation for the
     * next one.
     */
    public static Object nextTag(Object built, int tag) {
        return new FieldTagImpl(tag);
    }
}

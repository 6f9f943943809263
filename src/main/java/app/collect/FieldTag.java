package app.collect;

/** The protobuf field number of an encoded field. */
public @interface FieldTag {
    int tag();
}

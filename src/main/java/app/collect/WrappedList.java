package app.collect;

import java.util.List;

/** A WrappedCollection over a List value of the multimap. */
public class WrappedList extends WrappedCollection {
    public final AbstractMultimap owner;

    public WrappedList(AbstractMultimap owner, Object key, List list, WrappedCollection parent) {
        super(owner, key, list, parent);
        this.owner = owner;
    }
}

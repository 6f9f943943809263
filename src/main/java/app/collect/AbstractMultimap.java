package app.collect;

import java.util.Map;

/** The multimap behind WrappedCollection views: key to collection, plus the count of all values. */
public abstract class AbstractMultimap {
    public Map map;
    public int totalSize;
}

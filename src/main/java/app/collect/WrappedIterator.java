/*
 * Walks one key's collection inside an AbstractMultimap through its WrappedCollection view. Before
 * each hasNext and next it lets the view refresh its delegate, and throws if the collection object
 * has been replaced. remove decrements the multimap's totalSize and lets the view drop a key whose
 * collection became empty.
 */
package app.collect;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;

/**
 * Iterates a WrappedCollection's delegate; fails once the view's collection has been replaced, and
 * keeps the multimap's bookkeeping on remove.
 */
public class WrappedIterator implements Iterator {
    public final WrappedCollection collection;
    public final Collection originalDelegate;
    public final Iterator delegate;

    public WrappedIterator(WrappedCollection collection) {
        // A List delegate gets a ListIterator; any other collection gets a plain iterator.
        this(collection, collection.delegate instanceof List ? ((List) collection.delegate).listIterator() : collection.delegate.iterator());
    }

    public WrappedIterator(WrappedCollection collection, Iterator delegate) {
        this.collection = collection;
        this.originalDelegate = collection.delegate;
        this.delegate = delegate;
    }

    final void refreshDelegate() {
        this.collection.refreshDelegate();
        // Compares by identity, so only a different collection object, not changed contents,
        // triggers the exception.
        if (this.collection.delegate != this.originalDelegate) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public boolean hasNext() {
        refreshDelegate();
        return this.delegate.hasNext();
    }

    @Override
    public Object next() {
        refreshDelegate();
        return this.delegate.next();
    }

    @Override
    public void remove() {
        // The delegate removal runs first, so if it throws, totalSize and the key mapping stay
        // untouched.
        this.delegate.remove();
        this.collection.multimap.totalSize--;
        this.collection.removeIfEmpty();
    }
}

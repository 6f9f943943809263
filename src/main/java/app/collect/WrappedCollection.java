/*
 * Presents the collection stored under one key of an AbstractMultimap as a live view that keeps
 * the multimap's totalSize and map in step. Each operation works on delegate after
 * refreshDelegate, called directly or through size(), has made it current. Adding to an empty
 * collection puts it into the map through addToMap, and emptying it removes the key through
 * removeIfEmpty. A view built with a parent is nested: those map updates are handed up to the
 * top-level view, and a change of the parent's delegate raises ConcurrentModificationException.
 */
package app.collect;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;

public class WrappedCollection extends AbstractCollection {

        /**
         * The key under which the top-level view's delegate is stored in multimap.map.
         */
        public final Object key;

        /**
         * Null for a top-level view.
         */
        public final WrappedCollection parent;

        /**
         * The parent's delegate captured at construction; refreshDelegate compares it with the
         * parent's current delegate to detect that the parent switched collections.
         */
        public final Collection parentDelegate;

        /**
         * Not final because refreshDelegate may replace it with the collection currently stored in
         * the map.
         */
        public Collection delegate;

        public final AbstractMultimap multimap;

        /**
         * Emptiness is read before adding so that the first element can register the collection in
         * the map. totalSize grows only when add reports a change, so a duplicate rejected by a
         * set leaves it alone.
         */
        @Override
        public final boolean add(Object obj) {
            refreshDelegate();
            boolean isEmpty = this.delegate.isEmpty();
            boolean add = this.delegate.add(obj);
            if (add) {
                this.multimap.totalSize++;
                if (isEmpty) {
                    addToMap();
                    return true;
                }
            }
            return add;
        }

        /**
         * An empty argument returns false without touching anything. Otherwise totalSize grows by
         * the actual growth: size 2 plus three items, one of them a duplicate in a set, gives 4 -
         * 2 = 2.
         */
        @Override
        public final boolean addAll(Collection collection) {
            if (collection.isEmpty()) {
                return false;
            }
            int size = size();
            boolean addAll = this.delegate.addAll(collection);
            if (addAll) {
                this.multimap.totalSize += this.delegate.size() - size;
                if (size == 0) {
                    addToMap();
                    return true;
                }
            }
            return addAll;
        }

        // A nested view checks that its parent's collection is unchanged; a top-level view
        // picks up the collection stored in the map again once its own one is empty.
        final void refreshDelegate() {
            WrappedCollection wrappedCollection = this.parent;
            if (wrappedCollection != null) {
                wrappedCollection.refreshDelegate();
                if (this.parent.delegate != this.parentDelegate) {
                    throw new ConcurrentModificationException();
                }
            } else if (this.delegate.isEmpty()) {
                Collection collection = (Collection) this.multimap.map.get(this.key);
                if (collection != null) {
                    this.delegate = collection;
                }
            }
        }

        /**
         * Only the top-level view writes to the map, storing its own delegate under key; a nested
         * view defers to its parent.
         */
        final void addToMap() {
            WrappedCollection wrappedCollection = this.parent;
            if (wrappedCollection != null) {
                wrappedCollection.addToMap();
            } else {
                this.multimap.map.put(this.key, this.delegate);
            }
        }

        /**
         * Does nothing when already empty, so the map is not touched; otherwise totalSize drops by
         * the removed count and the key is removed.
         */
        @Override
        public final void clear() {
            int size = size();
            if (size != 0) {
                this.delegate.clear();
                this.multimap.totalSize -= size;
                removeIfEmpty();
            }
        }

        @Override
        public final boolean contains(Object obj) {
            refreshDelegate();
            return this.delegate.contains(obj);
        }

        @Override
        public final boolean containsAll(Collection collection) {
            refreshDelegate();
            return this.delegate.containsAll(collection);
        }

        /**
         * The identity check returns true without refreshing; otherwise equality is that of the
         * underlying collection.
         */
        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            refreshDelegate();
            return this.delegate.equals(obj);
        }

        @Override
        public final int hashCode() {
            refreshDelegate();
            return this.delegate.hashCode();
        }

        /**
         * Refreshes first so the iterator starts over the current delegate.
         */
        @Override
        public final Iterator iterator() {
            refreshDelegate();
            return new WrappedIterator(this);
        }

        /**
         * What decides removal is the top-level view's delegate being empty, not a nested view's,
         * so the call climbs to the top before checking.
         */
        final void removeIfEmpty() {
            WrappedCollection wrappedCollection = this.parent;
            if (wrappedCollection != null) {
                wrappedCollection.removeIfEmpty();
            } else if (this.delegate.isEmpty()) {
                this.multimap.map.remove(this.key);
            }
        }

        /**
         * totalSize drops and the emptiness check runs only when an element was actually removed.
         */
        @Override
        public final boolean remove(Object obj) {
            refreshDelegate();
            boolean remove = this.delegate.remove(obj);
            if (remove) {
                this.multimap.totalSize--;
                removeIfEmpty();
            }
            return remove;
        }

        /**
         * The size difference is negative here, for example 5 to 3 adds -2 to totalSize.
         */
        @Override
        public final boolean removeAll(Collection collection) {
            if (collection.isEmpty()) {
                return false;
            }
            int size = size();
            boolean removeAll = this.delegate.removeAll(collection);
            if (removeAll) {
                this.multimap.totalSize += this.delegate.size() - size;
                removeIfEmpty();
            }
            return removeAll;
        }

        @Override
        public final boolean retainAll(Collection collection) {
            // Forces a NullPointerException for a null argument before any change, even when the
            // view is empty.
            collection.getClass();
            int size = size();
            boolean retainAll = this.delegate.retainAll(collection);
            if (retainAll) {
                this.multimap.totalSize += this.delegate.size() - size;
                removeIfEmpty();
            }
            return retainAll;
        }

        @Override
        public final int size() {
            refreshDelegate();
            return this.delegate.size();
        }

        @Override
        public final String toString() {
            refreshDelegate();
            return this.delegate.toString();
        }

        /**
         * parentDelegate is taken from the parent's delegate at this moment, or null for a
         * top-level view.
         */
        public WrappedCollection(AbstractMultimap abstractMultimap, Object key, Collection collection, WrappedCollection wrappedCollection) {
            this.multimap = abstractMultimap;
            this.key = key;
            this.delegate = collection;
            this.parent = wrappedCollection;
            this.parentDelegate = wrappedCollection == null ? null : wrappedCollection.delegate;
        }
    }

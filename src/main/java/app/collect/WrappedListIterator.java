/*
 * Extends WrappedIterator with the ListIterator operations for a WrappedList, calling
 * refreshDelegate before forwarding each one to the delegate iterator cast to ListIterator. Of
 * these, only add changes bookkeeping: it raises the owner's totalSize by one and, if the list was
 * empty beforehand, stores it in the map through addToMap.
 */
package app.collect;

import java.util.List;
import java.util.ListIterator;

public final class WrappedListIterator extends WrappedIterator implements ListIterator {

        public final WrappedList list;

        @Override
        public final void add(Object obj) {
            // Emptiness must be read before the insertion, because afterwards the list is never
            // empty and addToMap would be skipped.
            boolean isEmpty = this.list.isEmpty();
            refreshDelegate();
            ((ListIterator) this.delegate).add(obj);
            WrappedList list = this.list;
            list.owner.totalSize++;
            if (isEmpty) {
                list.addToMap();
            }
        }

        @Override
        public final boolean hasPrevious() {
            refreshDelegate();
            return ((ListIterator) this.delegate).hasPrevious();
        }

        @Override
        public final int nextIndex() {
            refreshDelegate();
            return ((ListIterator) this.delegate).nextIndex();
        }

        @Override
        public final Object previous() {
            refreshDelegate();
            return ((ListIterator) this.delegate).previous();
        }

        @Override
        public final int previousIndex() {
            refreshDelegate();
            return ((ListIterator) this.delegate).previousIndex();
        }

        @Override
        public final void set(Object obj) {
            refreshDelegate();
            ((ListIterator) this.delegate).set(obj);
        }

        public WrappedListIterator(final WrappedList wrappedList) {
            super(wrappedList);
            this.list = wrappedList;
        }

        /**
         * Starts at position index of the list's delegate, which must be a List for the cast to
         * succeed.
         */
        public WrappedListIterator(final WrappedList wrappedList, final int index) {
            super(wrappedList, ((List) wrappedList.delegate).listIterator(index));
            this.list = wrappedList;
        }
    }

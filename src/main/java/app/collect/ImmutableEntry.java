/*
 * A map entry whose key and value are fixed at construction: getKey and getValue return the stored
 * fields, and setValue always throws UnsupportedOperationException. The constructor accepts only a
 * WrappedList as the value.
 */
package app.collect;

import java.io.Serializable;

public final class ImmutableEntry extends BaseEntry implements Serializable {

        public final Object key;

        public final Object value;

        public ImmutableEntry(Object key, WrappedList value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public final Object getKey() {
            return this.key;
        }

        @Override
        public final Object getValue() {
            return this.value;
        }

        @Override
        public final Object setValue(Object obj) {
            throw new UnsupportedOperationException();
        }
    }

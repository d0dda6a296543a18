/*
 * Read-only list holding exactly one item tied to a chosen index. size is always 1, get returns
 * the item only at that index and null elsewhere, set always throws, and iteration yields the item
 * once.
 */
package app.collections;

import dispatch.DispatchLock;

import java.util.Iterator;
import java.util.NoSuchElementException;

import markers.CollectionMarker;

public final class SingleItemList<T> extends AbstractItemList<T> {
    public final int index;
    public final T item;

    public SingleItemList(int index, DispatchLock dispatchLock) {
        this.index = index;
        // The DispatchLock argument becomes the single item through an unchecked cast, so a
        // mismatch with T shows up only where a caller uses the value as T.
        this.item = (T) dispatchLock;
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final T get(int i) {
        // Example: for a list built with index 3, get(3) returns the item, while get(0) or get(4)
        // return null rather than throwing.
        if (i == this.index) {
            return this.item;
        }
        return null;
    }

    @Override
    public final void set(int i, T t) {
        throw new IllegalStateException();
    }

    @Override
    public final Iterator<T> iterator() {
        final class SingleIterator implements Iterator<T>, CollectionMarker {
            /**
             * Starts true so the first next() returns the item; it is then cleared, so hasNext()
             * turns false and a second next() throws NoSuchElementException.
             */
            public boolean pending = true;

            @Override // java.util.Iterator
            public final boolean hasNext() {
                return this.pending;
            }

            @Override // java.util.Iterator
            public final T next() {
                if (!this.pending) {
                    throw new NoSuchElementException();
                }
                this.pending = false;
                return SingleItemList.this.item;
            }

            @Override // java.util.Iterator
            public final void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new SingleIterator();
    }
}

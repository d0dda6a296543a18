/*
 * Abstract iterable view whose iteration is delegated to the item list a subclass supplies; the
 * nested Entry pairs a class reference key with an integer position.
 */
package app.collections;

import java.util.Iterator;

import markers.CollectionMarker;
import typing.ClassRef;

public abstract class AbstractCollectionView<K, V> implements Iterable<V>, CollectionMarker {

    public static abstract class Entry<K, V, T extends V> {
        public final ClassRef<? extends K> key;
        public final int position;

        public Entry(ClassRef<? extends K> key, int position) {
            this.key = key;
            this.position = position;
        }
    }

    public abstract AbstractItemList<V> backingList();

    public final boolean isEmpty() {
        return ((ListBackedView) this).items.size() == 0;
    }

    @Override
    public final Iterator<V> iterator() {
        // backingList() is called on every iteration, so each iterator walks whatever list the
        // subclass returns at that moment.
        return backingList().iterator();
    }
}

/*
 * Subclass next methods move index two slots per call, and hasNext stops once index reaches limit,
 * so limit counts slots, not pairs: limit 6 yields three pairs.
 */
package maps.iterators;

import java.util.Iterator;

// Walks a buffer that holds keys and values in alternating slots.
public abstract class MapIterator<K, V, T> implements Iterator<T>, markers.ReadOnlyMarker {
    public int limit;
    public int index;
    public Object[] table;

    public MapIterator() {
        this.table = TrieNode.EMPTY.buffer;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.limit;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException( "Operation is not supported for read-only collection" );
    }
}

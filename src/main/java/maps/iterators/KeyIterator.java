/*
 * Returns the key, the first slot of each pair, then moves index two slots on.
 */
package maps.iterators;

public final class KeyIterator<K, V> extends MapIterator<K, V, K> {
    @SuppressWarnings("unchecked")
    @Override
    public final K next() {
        int i = this.index + 2;
        this.index = i;
        return (K) this.table[i - 2];
    }
}

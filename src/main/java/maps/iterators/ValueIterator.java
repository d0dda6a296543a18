/*
 * Returns the value, the slot after each key, then moves index two slots on.
 */
package maps.iterators;

@SuppressWarnings("unchecked")
public final class ValueIterator<K, V> extends MapIterator<K, V, V> {
    @Override
    public final V next() {
        int i = this.index + 2;
        this.index = i;
        return (V) this.table[i + -1];
    }
}

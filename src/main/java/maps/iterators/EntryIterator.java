/*
 * Returns each key with the value in the slot after it as a MapEntry, moving index two slots per
 * call.
 */
package maps.iterators;

public final class EntryIterator<K, V> extends MapIterator {
    @SuppressWarnings("unchecked")
    @Override
    public final Object next() {
        int i = this.index + 2;
        this.index = i;
        Object[] objArr = this.table;
        return new MapEntry<>(objArr[i - 2], objArr[i - 1]);
    }
}

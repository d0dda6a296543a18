/*
 * Entry placeholder whose key is null and whose position is zero.
 */
package app.collections;

public final class EmptyEntry<K, V, T extends V> extends AbstractCollectionView.Entry<K, V, T> {
    protected EmptyEntry() {
        super(null, 0);
    }
}

/*
 * Abstract indexed list contract in which subclasses supply element access, replacement, size and
 * iteration over elements of type T.
 */
package app.collections;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class AbstractItemList<T> implements Iterable<T>, KMappedMarker {
    public abstract T get(int i);

    public abstract void set(int i, T t);

    public abstract int size();

    @Override
    public abstract Iterator<T> iterator();
}

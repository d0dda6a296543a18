/*
 * Iterates over exactly one element: next and previous move the index kept by the base class and
 * always return the same stored element.
 */
package app.iter;

import java.util.NoSuchElementException;

public final class SingleIterator<E> extends IteratorBase<E> {
    public final E element;

    public SingleIterator(int startIndex, Object obj) {
        super(startIndex, 1);
        // Unchecked cast, so a wrongly typed object only fails later, where a caller uses it as E.
        this.element = (E) obj;
    }

    @Override
    public final E next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        this.index++;
        return this.element;
    }

    @Override
    public final E previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        this.index--;
        return this.element;
    }
}

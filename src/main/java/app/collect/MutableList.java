/*
 * List-style collection whose insert, append, remove and replace operations each return a
 * MutableList, so calls can be chained. builder() and applyOptions give other ways to get a
 * derived list.
 */
package app.collect;

import app.iter.ListBuilder;
import app.iter.Mutator.Options;

import java.util.Collection;

public interface MutableList<E> extends ImmutableCollection<E>, Collection, vx.a_2 {
    /**
     * i2 is a position. What happens when it is out of range is left to each implementation, and
     * the same holds for replaceAt and removeAt.
     */
    MutableList<E> insert(int i2, E e);

    MutableList<E> append(E e);

    MutableList<E> appendAll(Collection<? extends E> collection);

    ListBuilder builder();

    MutableList applyOptions(Options options);

    MutableList<E> removeElement(E e);

    MutableList<E> removeAllElements(Collection<? extends E> collection);

    MutableList<E> replaceAt(int i2, E e);

    MutableList<E> removeAt(int i2);
}

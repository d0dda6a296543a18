/*
 * Set type whose changes go through mutate and discard, each of which returns an Outcome.
 */
package app.collect;

import j1.Mutations;
import o1.Outcome;

import java.util.Collection;

public interface Mutable<E> extends AccountEvent<E>, Collection, vx.a_2 {
    Outcome mutate(Mutations.Mutation mutation);

    Outcome discard(Object obj);
}

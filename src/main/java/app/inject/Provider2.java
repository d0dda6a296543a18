/*
 * Project-local extension of javax.inject Provider that adds no methods.
 */
package app.inject;

import javax.inject.Provider;

public interface Provider2<T> extends Provider<T> {
}

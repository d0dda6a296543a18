/*
 * Abstract base holding a composable function that produces values of type T.
 */
package app.state;

import ux.ComposableFunction0;

public abstract class ValueSource<T> {
    public final ComposableFunction0<T> source;

    public ValueSource(ComposableFunction0 source2) {
        this.source = source2;
    }

    public ValueSource() {
        // Throws NullPointerException, so subclasses must use the one-argument constructor.
        throw null;
    }
}

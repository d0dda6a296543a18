/*
 * Pairs a typed Key with a value of the matching type.
 */
package app.state;

public interface KeyValue<T> extends androidx.compose.ui.d_2.b_2 {
    Key<T> getKey();

    T getValue();
}

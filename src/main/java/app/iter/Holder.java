/*
 * A mutable box around one object, whose value field anyone may replace.
 */
package app.iter;

public final class Holder {
    public Object value;

    public Holder(Object v) {
        this.value = v;
    }
}

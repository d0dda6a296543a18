/*
 * Single-method contract comparing two Type values; CheckInStatus inherits it.
 */
package inference;

public interface TypeComparer {
    boolean isSameType(Type t1, Type t2);
}

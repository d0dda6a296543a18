/*
 * Memberless marker; a TypeBound fits wherever a CallbackHub is expected.
 */
package inference;

public interface TypeBound extends CallbackHub {
}

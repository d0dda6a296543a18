/*
 * Memberless root type of BoundSet, TypeBound and TypeLiteral; the hub queries of CheckInStatus
 * take it.
 */
package inference;

public interface CallbackHub {
}

/*
 * Marker with no members; any BoundSet can be passed wherever CheckInStatus expects a CallbackHub.
 */
package inference;

public interface BoundSet extends CallbackHub {
}

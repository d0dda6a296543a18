/*
 * Memberless marker; every Type is also an ActivationState for state queries.
 */
package inference;

public interface Type extends ActivationState {
}

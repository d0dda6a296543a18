package inference;

/**
 * Memberless ActivationState marker; relationOf and relationFor map one to a TypeNode.
 */
public interface TypeRelation extends ActivationState {
}

/*
 * Memberless Type marker; CheckInStatus.constraintRelation maps one to a TypeNode.
 */
package inference;

public interface TypeConstraint extends Type {
}

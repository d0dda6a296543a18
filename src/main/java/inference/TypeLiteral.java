/*
 * Memberless CallbackHub marker; CheckInStatus.literalOf maps one to a LiteralDescriptor.
 */
package inference;

public interface TypeLiteral extends CallbackHub {
}

package inference;

/**
 * Memberless Type marker accepted by modeOf, resolveVariable and the other variable queries.
 */
public interface TypeVariable extends Type {
}

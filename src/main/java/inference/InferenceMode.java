/*
 * Three inference modes; CheckInStatus.modeOf returns one for each type variable.
 */
package inference;

public enum InferenceMode {
    FOR_SUBTYPING,
    FOR_INCORPORATION,
    FROM_EXPRESSION;

    InferenceMode() {
    }
}

/*
 * checkNonNegative returns its value unchanged, so it can wrap an argument inline, and throws with
 * the name and value when the value is negative.
 */
package checks;

/**
 * Argument checks the generated graph runs before it sizes its collections.
 */
public final class ArgumentChecks {
    public static int checkNonNegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}

/*
 * Plain concatenation, so a null value or prefix appears as the text null.
 */
package util;

/** String joining for the binding mapper's error messages. */
public final class Strings {
    private Strings() {
    }

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }
}

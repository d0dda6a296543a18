/*
 * Applies a numbered comparison operator to a captured value and an expected string, returning
 * false for unknown operators and for ordering tests on non-numeric input.
 */
package capture.rules;

public final class OperatorEvaluator {

  // The operator is a 1-based ordinal.
  public static boolean evaluate(final int operator, final String value, final String expected) {
    switch (operator) {
      case 1: // any
        return true;
      // An empty expected string is contained in every value, so it always passes.
      case 2: // contains, ignoring case
        return value.toLowerCase().contains(expected.toLowerCase());
      // Operators 3 and 6 share this branch: "3" and "3.0" both parse to 3.0 and are equal, while
      // "abc" and "ABC" fail to parse and fall back to case-insensitive equality.
      case 3:
      case 6: // equals, numerically if possible
        try {
          return Double.parseDouble(value) == Double.parseDouble(expected);
        } catch (final NumberFormatException notNumeric) {
          return value.equalsIgnoreCase(expected);
        }
      case 4: // greater than
        try {
          return Double.parseDouble(value) > Double.parseDouble(expected);
        } catch (final NumberFormatException notNumeric) {
          return false;
        }
      case 5: // greater than or equal
        try {
          return Double.parseDouble(value) >= Double.parseDouble(expected);
        } catch (final NumberFormatException notNumeric) {
          return false;
        }
      case 7: // less than
        try {
          return Double.parseDouble(value) < Double.parseDouble(expected);
        } catch (final NumberFormatException notNumeric) {
          return false;
        }
      case 8: // less than or equal
        try {
          return Double.parseDouble(value) <= Double.parseDouble(expected);
        } catch (final NumberFormatException notNumeric) {
          return false;
        }
      // Unlike operator 2, both the prefix and suffix tests here are case sensitive.
      case 9: // begins with
        return value.startsWith(expected);
      case 10: // ends with
        return value.endsWith(expected);
      default:
        return false;
    }
  }
}

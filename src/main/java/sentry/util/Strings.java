/*
 * capitalize upper-cases the first character and lower-cases the rest under Locale.ROOT, so hELLO
 * becomes Hello; null and empty strings come back unchanged.
 */
package sentry.util;

import java.nio.charset.Charset;
import java.util.Locale;

/** Utility class for operations related to strings. */
public final class Strings {
  public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

  public static String capitalize(final String value) {
    if ((value == null) || value.isEmpty()) {
      return value;
    }

    return value.substring(0, 1).toUpperCase(Locale.ROOT) + value.substring(1).toLowerCase(Locale.ROOT);
  }
}

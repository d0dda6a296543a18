/*
 * Reads the type-check hint stored under a fixed key in a Hint's storage. shouldSkipCheck is false
 * only for an ExcludedHint that is not an IncludedHint, so a missing hint gives true.
 */
package sentry.util;

import sentry.hints.Hint;
import sentry.hinttypes.ExcludedHint;
import sentry.hinttypes.IncludedHint;

public final class TypeCheckHints {

  public static boolean shouldSkipCheck(final Hint event) {
    final Object typeCheckHint = getTypeCheckHint(event);
    return !ExcludedHint.class.isInstance(typeCheckHint)
        || IncludedHint.class.isInstance(typeCheckHint);
  }

  public static Object getTypeCheckHint(final Hint event) {
    return event.storage.get("sentry:typeCheckHint");
  }
}

package sentry.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Utility class for methods related to ConcurrentMaps */
public final class ConcurrentMaps {
  /**
   * Transforms a regular {@link Map} to a {@link ConcurrentHashMap}
   *
   * @param original the original map
   * @return new ConcurrentHashMap with the elements from original, or null if original is null
   */
  public static <K, V> ConcurrentHashMap<K, V> toConcurrentMap(final Map<K, V> original) {
    if (original != null) {
      // Copies entries; a null key or value in original makes ConcurrentHashMap throw
      // NullPointerException.
      return new ConcurrentHashMap<>(original);
    }
    return null;
  }
}

/*
 * Orders batch contexts by the long session field p, then by index when p is equal.
 */
package event.storage;

import java.util.Comparator;

public final class BatchOrderComparator implements Comparator {
  @Override
  public final int compare(Object a, Object b) {
    BatchContext first = (BatchContext) a;
    BatchContext second = (BatchContext) b;

    int sessionDifference = Long.compare(first.session.p, second.session.p);
    // For example, equal p with indices 3 and 5 gives a negative result, so index 3 sorts first.
    return sessionDifference == 0 ? Integer.compare(first.index, second.index) : sessionDifference;
  }
}

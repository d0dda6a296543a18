/*
 * Pairs an order number with the list of prioritized conditions given at construction.
 */
package capture.rules;

import java.util.ArrayList;
import java.util.List;

public final class RuleSet {

  public final int order;

  public final List<PrioritizedCondition> rules;

  public RuleSet(final int order, final ArrayList<PrioritizedCondition> rules) {
    this.order = order;
    this.rules = rules;
  }
}

/*
 * Criterion matched against a plain list of strings, keeping the given list as its values.
 */
package capture.rules;

import java.util.ArrayList;
import java.util.List;

public final class ValueCriterion extends Criterion {

  public final List<String> values;

  public ValueCriterion(final ActionType actionType, final int actionTypeId, final ArrayList<String> values) {
    super(actionType, actionTypeId);
    this.values = values;
  }

  @Override
  public final List<List<SelectorMatcher.Selector>> getSelectorGroups() {
    // Returns a new empty list on each call, since this criterion has no selectors.
    return new ArrayList<>();
  }

  @Override
  public final List<String> getValues() {
    return this.values;
  }
}

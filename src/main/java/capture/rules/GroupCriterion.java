/*
 * Criterion matched through lists of selectors, keeping the given group list as its selector
 * groups.
 */
package capture.rules;

import java.util.ArrayList;
import java.util.List;

public final class GroupCriterion extends Criterion {

  public final List<List<SelectorMatcher.Selector>> selectorGroups;

  public GroupCriterion(
      final ActionType actionType,
      final int actionTypeId,
      final ArrayList<List<SelectorMatcher.Selector>> groups) {
    super(actionType, actionTypeId);
    this.selectorGroups = groups;
  }

  @Override
  public final List<List<SelectorMatcher.Selector>> getSelectorGroups() {
    return this.selectorGroups;
  }

  @Override
  public final List<String> getValues() {
    // A fresh empty list is built on each call, so this criterion never offers string values.
    return new ArrayList<>();
  }
}

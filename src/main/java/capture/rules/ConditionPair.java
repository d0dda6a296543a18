/*
 * Holds two conditions as one named group, copying the name and dynamic flag into inherited
 * ConditionGroup fields and fixing its type at 2.
 */
package capture.rules;

public final class ConditionPair extends ConditionGroup {

  public final Condition first;
  public final Condition second;

  public ConditionPair(
      final String name,
      final boolean isDynamic,
      final Condition first,
      final Condition second) {
    this.name = name;
    this.isDynamic = isDynamic;
    this.first = first;
    this.second = second;
    this.type = 2;
  }
}

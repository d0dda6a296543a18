/*
 * Condition that also carries an integer priority, with both constructors passing the condition
 * text, thresholds and trigger on to Condition.
 */
package capture.rules;

import java.util.HashMap;

public class PrioritizedCondition extends Condition {

  public final int priority;

  public PrioritizedCondition(
      final String condition,
      final HashMap thresholds,
      final int conditionTrigger,
      final int priority) {
    // This form always passes false as the dynamic flag to the superclass.
    super(condition, false, thresholds, conditionTrigger);
    this.priority = priority;
  }

  public PrioritizedCondition(
      final String condition,
      boolean isDynamic,
      final HashMap thresholds,
      final int conditionTrigger,
      final int priority) {
    super(condition, isDynamic, thresholds, conditionTrigger);
    this.priority = priority;
  }
}

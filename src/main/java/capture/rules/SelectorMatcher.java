/*
 * Tests whether a log event fits a selector by checking its primary, secondary and text values in
 * turn, skipping each field the selector leaves null.
 */
package capture.rules;

import proto.LogEvent;

public final class SelectorMatcher {

  public static final class Selector {

    public String primaryValue = null;
    public String secondaryValue = null;
    public String textValue = null;
    /**
     * The matches method does not read this flag.
     */
    public boolean negated = false;
  }

  public static boolean matches(final LogEvent event, final Selector selector) {
    // Check the primary value
    final String primaryValue = selector.primaryValue;
    if (primaryValue != null) {
      final String eventPrimaryValue = event.getPrimaryValue();
      if (eventPrimaryValue.isEmpty() || !primaryValue.equals(eventPrimaryValue)) {
        return false;
      }
    }

    // Check the secondary value
    final String secondaryValue = selector.secondaryValue;
    if (secondaryValue != null) {
      final String eventSecondaryValue = event.getSecondaryValue();
      if (eventSecondaryValue.isEmpty() || !secondaryValue.equals(eventSecondaryValue)) {
        return false;
      }
    }

    // Check the text value
    final String textValue = selector.textValue;
    // && binds tighter than ||, so a non-null text needs at least one event text and a
    // case-insensitive equal match.
    return textValue == null || event.getTextCount() > 0 && textValue.equalsIgnoreCase(event.getText());
  }
}

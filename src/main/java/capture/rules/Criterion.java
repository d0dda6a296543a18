/*
 * Base for a rule criterion that stores an action type and a numeric id; subclasses answer through
 * the selector-group getter or the value getter.
 */
package capture.rules;

import java.util.List;

public abstract class Criterion {

  public final ActionType actionType;
  /**
   * Stored as given; the constructor does not check it against the enum ordinal.
   */
  public final int actionTypeId;

  public enum ActionType {
    DURATION,
    METHOD,
    RESPONSE_BODY,
    REQUEST_BODY,
    STATUS,
    URL,
    MESSAGE_TEXT,
    LOG_TYPE,
    TEXT,
    SELECTOR,
    TAG,
    CLASS,
    ID,
    CLICK_SELECTOR,
    CLICK_TEXT,
    EVENT_NAME,
    REDUX_ACTION,
    HREF,
    SESSION_DURATION,
  }

  public Criterion(final ActionType actionType, final int actionTypeId) {
    this.actionType = actionType;
    this.actionTypeId = actionTypeId;
  }

  public abstract List<List<SelectorMatcher.Selector>> getSelectorGroups();

  public abstract List<String> getValues();
}

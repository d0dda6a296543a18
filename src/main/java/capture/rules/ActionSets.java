/*
 * Groups criterion action types into fixed sets by the kind of captured event they apply to:
 * network requests, logs, elements, clicks, custom events, Redux actions and navigation.
 * matchesAny tests one value against several expected values through OperatorEvaluator.
 */
package capture.rules;

import java.util.HashSet;
import java.util.List;

public final class ActionSets {

  /**
   * Each set is filled by an instance initializer in an anonymous HashSet subclass;
   * SESSION_DURATION is in none of them.
   */
  public static final HashSet<Criterion.ActionType> REQUEST_BODY_TYPES = new HashSet<Criterion.ActionType>() {
    {
      add(Criterion.ActionType.REQUEST_BODY);
    }
  };

  public static final HashSet<Criterion.ActionType> NETWORK_TYPES = new HashSet<Criterion.ActionType>() {
    {
      add(Criterion.ActionType.DURATION);
      add(Criterion.ActionType.METHOD);
      add(Criterion.ActionType.RESPONSE_BODY);
      add(Criterion.ActionType.STATUS);
      add(Criterion.ActionType.URL);
    }
  };

  public static final HashSet<Criterion.ActionType> LOG_TYPES = new HashSet<Criterion.ActionType>() {
    {
      add(Criterion.ActionType.LOG_TYPE);
      add(Criterion.ActionType.MESSAGE_TEXT);
    }
  };

  public static final HashSet<Criterion.ActionType> ELEMENT_TYPES = new HashSet<Criterion.ActionType>() {
    {
      add(Criterion.ActionType.TEXT);
      add(Criterion.ActionType.SELECTOR);
      add(Criterion.ActionType.TAG);
      add(Criterion.ActionType.CLASS);
      add(Criterion.ActionType.ID);
    }
  };

  public static final HashSet<Criterion.ActionType> CLICK_TYPES = new HashSet<Criterion.ActionType>() {
    {
      add(Criterion.ActionType.CLICK_SELECTOR);
      add(Criterion.ActionType.CLICK_TEXT);
    }
  };

  public static final HashSet<Criterion.ActionType> CUSTOM_EVENT_TYPES = new HashSet<Criterion.ActionType>() {
    {
      add(Criterion.ActionType.EVENT_NAME);
    }
  };

  public static final HashSet<Criterion.ActionType> REDUX_TYPES = new HashSet<Criterion.ActionType>() {
    {
      add(Criterion.ActionType.REDUX_ACTION);
    }
  };

  public static final HashSet<Criterion.ActionType> NAVIGATION_TYPES = new HashSet<Criterion.ActionType>() {
    {
      add(Criterion.ActionType.HREF);
    }
  };

  // True if the value matches any of the expected values under the given operator.
  public static boolean matchesAny(final String value, final List<String> expectedValues, final int operator) {
    // Returns on the first expected value that passes, so an empty list gives false; for example
    // value "404" with expected ["200", "404"] and operator 3 fails the first and passes the
    // second.
    for (final String expected : expectedValues) if (OperatorEvaluator.evaluate(operator, value, expected)) return true;
    return false;
  }
}

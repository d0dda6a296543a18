/*
 * Defines one data-less Action, ResetBadgeCount, held as a single instance created when the class
 * loads. equals accepts any ResetBadgeCount, hashCode is a fixed constant, and toString returns
 * the name.
 */
package com.talvelin.app.presentation.logged;

import app.base.Action;

public abstract class LoggedEvent implements Action {
  public static final class ResetBadgeCount extends LoggedEvent {
    public static final LoggedEvent.ResetBadgeCount instance;

    static {
      LoggedEvent.ResetBadgeCount created = new LoggedEvent.ResetBadgeCount();
      instance = created;
    }

    @Override
    public final boolean equals(Object o) {
      if (this == o) {
        return true;
      } else {
        // Null or any other type fails here and yields false.
        if (!(o instanceof LoggedEvent.ResetBadgeCount)) {
          return false;
        } else {
          LoggedEvent.ResetBadgeCount other = (LoggedEvent.ResetBadgeCount) o;
          return true;
        }
      }
    }

    @Override
    public final int hashCode() {
      return 1535833380;
    }

    @Override
    public final String toString() {
      return "ResetBadgeCount";
    }
  }
}

/*
 * Defines four data-less presentation events as nested subclasses of PresentationEvent and,
 * through it, of Action. Each nested class keeps one shared instance, created in its static block.
 * equals is true for any object of the same class, so separately built copies still compare equal.
 * hashCode returns a fixed constant per class, keeping it consistent with equals. toString gives
 * the bare event name.
 */
package com.talvelin.app.presentation;

import app.base.Action;

/**
 * Declares no members of its own; the nested classes shown here are its subclasses.
 */
public abstract class PresentationEvent implements Action {
  public static final class DismissNativeSplash extends PresentationEvent {
    /**
     * Assigned once when the class initializes, and final afterward.
     */
    public static final PresentationEvent.DismissNativeSplash instance;

    static {
      PresentationEvent.DismissNativeSplash created = new PresentationEvent.DismissNativeSplash();
      instance = created;
    }

    @Override
    public final boolean equals(Object o) {
      if (this == o) {
        return true;
      } else {
        // A null argument fails instanceof, so equals(null) returns false. The class is final, so
        // this test matches the exact class.
        if (!(o instanceof PresentationEvent.DismissNativeSplash)) {
          return false;
        } else {
          PresentationEvent.DismissNativeSplash other = (PresentationEvent.DismissNativeSplash) o;
          return true;
        }
      }
    }

    @Override
    public final int hashCode() {
      // Constant per class, so every DismissNativeSplash hashes alike, as equals requires.
      return 387859478;
    }

    @Override
    public final String toString() {
      return "DismissNativeSplash";
    }
  }

  /**
   * Same pattern as DismissNativeSplash: one shared instance, class-based equality and a fixed
   * hash.
   */
  public static final class DismissCustomSplash extends PresentationEvent {
    public static final PresentationEvent.DismissCustomSplash instance;

    static {
      PresentationEvent.DismissCustomSplash created = new PresentationEvent.DismissCustomSplash();
      instance = created;
    }

    @Override
    public final boolean equals(Object o) {
      if (this == o) {
        return true;
      } else {
        if (!(o instanceof PresentationEvent.DismissCustomSplash)) {
          return false;
        } else {
          PresentationEvent.DismissCustomSplash other = (PresentationEvent.DismissCustomSplash) o;
          return true;
        }
      }
    }

    @Override
    public final int hashCode() {
      return -1626663952;
    }

    @Override
    public final String toString() {
      return "DismissCustomSplash";
    }
  }

  /**
   * Same singleton pattern, printing as "LogIn".
   */
  public static final class LogIn extends PresentationEvent {
    public static final PresentationEvent.LogIn instance;

    static {
      PresentationEvent.LogIn created = new PresentationEvent.LogIn();
      instance = created;
    }

    @Override
    public final boolean equals(Object o) {
      if (this == o) {
        return true;
      } else {
        if (!(o instanceof PresentationEvent.LogIn)) {
          return false;
        } else {
          PresentationEvent.LogIn other = (PresentationEvent.LogIn) o;
          return true;
        }
      }
    }

    @Override
    public final int hashCode() {
      return 571621143;
    }

    @Override
    public final String toString() {
      return "LogIn";
    }
  }

  /**
   * Same singleton pattern, printing as "LogOut".
   */
  public static final class LogOut extends PresentationEvent {
    public static final PresentationEvent.LogOut instance;

    static {
      PresentationEvent.LogOut created = new PresentationEvent.LogOut();
      instance = created;
    }

    @Override
    public final boolean equals(Object o) {
      if (this == o) {
        return true;
      } else {
        if (!(o instanceof PresentationEvent.LogOut)) {
          return false;
        } else {
          PresentationEvent.LogOut other = (PresentationEvent.LogOut) o;
          return true;
        }
      }
    }

    @Override
    public final int hashCode() {
      return 540392348;
    }

    @Override
    public final String toString() {
      // Only the event name is printed, with no package or hash.
      return "LogOut";
    }
  }
}

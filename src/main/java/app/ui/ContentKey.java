/*
 * Defines three content keys as singleton subclasses of one abstract type. Each subclass decides
 * equality by class alone, so any two of its instances are equal, and pairs that with a fixed hash
 * code and its own name as its string.
 */
package app.ui;

public abstract class ContentKey {

  public static final class StateListContent extends ContentKey {
    public static final StateListContent INSTANCE = new StateListContent();

    @Override
    public final boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      // Any other object of this class counts as equal, not only INSTANCE, so a key built with new
      // still matches in maps and comparisons.
      if (!(o instanceof StateListContent)) {
        return false;
      }
      return true;
    }

    @Override
    public final int hashCode() {
      // A constant hash stays consistent with the class-only equality above.
      return 1294226773;
    }

    @Override
    public final String toString() {
      return "StateListContent";
    }
  }

  public static final class DateOfBirthContent extends ContentKey {
    public static final DateOfBirthContent INSTANCE = new DateOfBirthContent();

    @Override
    public final boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof DateOfBirthContent)) {
        return false;
      }
      return true;
    }

    @Override
    public final int hashCode() {
      return 404772714;
    }

    @Override
    public final String toString() {
      return "DateOfBirthContent";
    }
  }

  public static final class GenderContent extends ContentKey {
    public static final GenderContent INSTANCE = new GenderContent();

    @Override
    public final boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof GenderContent)) {
        return false;
      }
      return true;
    }

    @Override
    public final int hashCode() {
      return -1327780435;
    }

    @Override
    public final String toString() {
      return "GenderContent";
    }
  }
}

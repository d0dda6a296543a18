/*
 * Models a length as one of two sealed variants, Num and LettersNum, each holding an int that
 * getLength returns. Equality needs the same variant and the same value, so Num(4) equals Num(4)
 * but not LettersNum(4), and hash codes come from the int alone.
 */
package app.ui;

public abstract sealed class Length permits Length.Num, Length.LettersNum {
  /**
   * The argument is not kept here; each variant stores it in its own public field.
   */
  public Length(int length) {}

  public abstract int getLength();

  public static final class Num extends Length {
    public final int length;

    public Num(int length) {
      super(length);
      this.length = length;
    }

    @Override
    public final int getLength() {
      return length;
    }

    @Override
    public final boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof Num)) {
        return false;
      }
      Num other = (Num) o;
      // Compares only the stored int; the instanceof check above already ruled out the other
      // variant.
      return length == other.length;
    }

    @Override
    public final int hashCode() {
      return Integer.hashCode(length);
    }

    @Override
    public final String toString() {
      return "Num(length=" + length + ")";
    }
  }

  public static final class LettersNum extends Length {
    public final int length;

    public LettersNum(int length) {
      super(length);
      this.length = length;
    }

    @Override
    public final int getLength() {
      return length;
    }

    @Override
    public final boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof LettersNum)) {
        return false;
      }
      LettersNum other = (LettersNum) o;
      return length == other.length;
    }

    @Override
    public final int hashCode() {
      return Integer.hashCode(length);
    }

    @Override
    public final String toString() {
      return "LettersNum(length=" + length + ")";
    }
  }
}

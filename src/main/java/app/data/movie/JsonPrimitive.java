/*
 * Wraps one Boolean, Number or String, rejecting null in each constructor, and converts it on
 * demand to other forms. Numeric accessors read through getAsNumber, which parses strings lazily.
 * Equals and hashCode share one rule: integral numbers compare by long value, other numbers by
 * double value, and strings or booleans by their own equals.
 */
package app.data.movie;

import java.io.Serializable;
import java.math.BigInteger;
import util.LazilyParsedNumber;

public final class JsonPrimitive extends JsonElement {
  public final Serializable value;

  public JsonPrimitive(Boolean value) {
    if (value == null) {
      throw new NullPointerException();
    } else {
      this.value = value;
    }
  }

  public JsonPrimitive(Number value) {
    if (value == null) {
      throw new NullPointerException();
    } else {
      this.value = value;
    }
  }

  public JsonPrimitive(String value) {
    if (value == null) {
      throw new NullPointerException();
    } else {
      this.value = value;
    }
  }

  /**
   * Only the five whole-number boxed types count, so a Double 3.0 or a numeric String returns
   * false.
   */
  public static boolean isIntegral(JsonPrimitive primitive) {
    Object value = primitive.value;
    boolean integral;
    Number number;
    if (value instanceof Number) {
      number = (Number) value;
      if (number instanceof BigInteger || number instanceof Long || number instanceof Integer
              || number instanceof Short || number instanceof Byte) {
        integral = true;
        return integral;
      }
    }

    integral = false;
    return integral;
  }

  @Override
  public boolean getAsBoolean() {
    Object value = this.value;
    // Non-boolean values go through their string form, so only a string equal to true, ignoring
    // case, gives true; the number 1 gives false.
    return value instanceof Boolean ? ((Boolean) value) : Boolean.parseBoolean(getAsString());
  }

  @Override
  public boolean equals(Object o) {
    boolean equal = true;
    boolean notEqual = false;
    boolean result;
    if (this == o) {
      result = true;
    } else {
      result = false;
      if (o != null) {
        Class otherClass = o.getClass();
        Class thisClass = JsonPrimitive.class;
        if (thisClass != otherClass) {
          result = notEqual;
        } else {
          JsonPrimitive other = (JsonPrimitive) o;
          Serializable thisValue = value;
          if (thisValue == null) {
            if (other.value == null) {
              equal = true;
            } else {
              equal = false;
            }
          } else {
            check:
            {
              if (isIntegral(this)) {
                equal = thisValue instanceof Number;
                // When both sides are integral, Integer 5 and Long 5 are equal because both widen
                // to 5L.
                if (equal && isIntegral(other) && other.value instanceof Number) {
                  if (this.getAsNumber().longValue() == other.getAsNumber().longValue()) {
                    equal = true;
                  } else {
                    equal = false;
                  }
                  break check;
                }
              }

              // Reached when either side is non-integral, so Integer 5 and Double 5.0 compare as
              // 5.0 == 5.0 and are equal.
              if(value instanceof Number && other.value instanceof Number) {
                double a = getAsNumber().doubleValue();
                double b = other.getAsNumber().doubleValue();
                // two NaN values count as equal
                return a == b || (Double.isNaN(a) && Double.isNaN(b));
              } else {
                // A number never equals a string here: String "5" against Integer 5 is false.
                equal = value.equals(other.value);
              }
            }
          }

          result = equal;
        }
      }
    }

    return result;
  }

  @Override
  public int getAsInt() {
    // Strings are parsed and throw NumberFormatException if not numeric; a Boolean also throws,
    // since its text is true or false.
    return value instanceof Number ? this.getAsNumber().intValue() : Integer.parseInt(this.getAsString());
  }

  @Override
  public int hashCode() {
    Object value = this.value;
    int hash = 31;
    if(value == null) return hash;
    if(JsonPrimitive.isIntegral(this) ) {
      long longValue = this.getAsNumber().longValue();
      // Folds the high 32 bits into the low ones, so Long 1L << 32 hashes to 1.
      hash = (int)(longValue ^ longValue >>> 32);
    }
    else if(value instanceof Number) {
      long bits = Double.doubleToLongBits(this.getAsNumber().doubleValue());
      hash = (int)(bits ^ bits >>> 32);
    }
    else {
      hash = value.hashCode();
    }

    return hash;
  }

  @Override
  public long getAsLong() {
    return value instanceof Number ? this.getAsNumber().longValue() : Long.parseLong(this.getAsString());
  }

  @Override
  public String getAsString() {
    Object value = this.value;
    if (value instanceof Number) {
      return this.getAsNumber().toString();
    } else {
      return value instanceof Boolean ? ((Boolean) value).toString() : (String) value;
    }
  }

  public Number getAsNumber() {
    // A Boolean value fails the cast below with ClassCastException.
    Object value = this.value;
    // a string value is parsed only when the number is needed
    return value instanceof String ? (new LazilyParsedNumber((String) value)) : (Number) value;
  }
}

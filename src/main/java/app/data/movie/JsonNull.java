/*
 * A JsonValue holding null, constructible only within this package.
 */
package app.data.movie;

public final class JsonNull extends JsonValue {
  protected JsonNull() {
    super(null);
  }
}

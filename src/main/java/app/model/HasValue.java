/*
 * Single-method interface for any type that reports an int value.
 */
package app.model;

public interface HasValue {
    int getValue();
}

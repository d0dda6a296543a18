/*
 * Subclass of TheaterDetailState that adds no fields or methods of its own.
 */
package app.model;

public class CheckInStatus extends TheaterDetailState {
}

/*
 * Pairs a message with the clock time, in milliseconds, at which it was created.
 */
package app.log;

public final class TimedMessage {

	public final CharSequence message;
	public final long         startTime;

	public TimedMessage(String message) {
		super ();
		this.message = message;
		this.startTime = System.currentTimeMillis();
	}
}

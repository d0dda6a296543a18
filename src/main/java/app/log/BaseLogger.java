/*
 * Filters log calls by level and forwards formatted text to a delegate Logger. Each level method
 * checks isLoggable with the matching android.util.Log priority, and only then calls format and
 * passes the result to the delegate's method of the same name, so format never runs for dropped
 * messages. The no-argument constructor takes defaultLevel and writes to the shared nullLogger.
 * The other constructor copies level and threshold from a PrefixLogger and sends output to it.
 */
package app.log;

import tasks.ScreeningStatus;

import util.DefaultLogger;

@SuppressWarnings("FieldNamingConvention")
public class BaseLogger implements Logger {

	/**
	 * Read only by the no-argument constructor, so a change affects loggers created afterwards,
	 * not existing ones.
	 */
	public static int defaultLevel = 1;

	public static final DefaultLogger nullLogger = new DefaultLogger (null);
	public final Logger delegate;
	public final int    level;
	public final int    threshold;

	public BaseLogger() {
		this.delegate = nullLogger;
		this.level = defaultLevel;
		this.threshold = ScreeningStatus.thresholdOf(this.level);
	}
	public BaseLogger(PrefixLogger logger) {
		this.delegate = logger;
		this.level = logger.level;
		this.threshold = logger.threshold;
	}

	public CharSequence format(CharSequence msg) {
		throw null;
	}

	public final boolean isLoggable(int priority) {
		// level 1 turns logging off
		if (1 == this.level)
			return false;
		// Android priorities run from VERBOSE 2 to ERROR 6; with threshold 3, debug gives 2 >= 3,
		// false, and info gives 3 >= 3, true.
		return priority - 1 >= this.threshold;
	}

	@Override
	public final void verbose(CharSequence msg, Throwable tr) {
		if (isLoggable (android.util.Log.VERBOSE))
			delegate.verbose (format (msg), tr);
	}

	@Override
	public final void verbose(CharSequence msg) {
		if (isLoggable (android.util.Log.VERBOSE))
			delegate.verbose (format (msg));
	}

	@Override
	public final void debug(CharSequence msg, Throwable tr) {
		if (isLoggable (android.util.Log.DEBUG))
			delegate.debug (format (msg), tr);
	}

	@Override
	public final void debug(CharSequence msg) {
		if (isLoggable (android.util.Log.DEBUG))
			delegate.debug (format (msg));
	}

	@Override
	public final void info(CharSequence msg) {
		if (isLoggable (android.util.Log.INFO))
			delegate.info (format (msg));
	}

	@Override
	public final void warn(CharSequence msg, Throwable tr) {
		if (isLoggable (android.util.Log.WARN))
			delegate.warn (format(msg), tr);
	}

	@Override
	public final void warn(CharSequence msg) {
		if (isLoggable (android.util.Log.WARN))
			delegate.warn (format (msg));
	}

	@Override
	public final void error(CharSequence msg, Throwable tr) {
		if (isLoggable (android.util.Log.ERROR))
			delegate.error (format (msg), tr);
	}

	@Override
	public final void error(CharSequence msg) {
		if (isLoggable (android.util.Log.ERROR))
			delegate.error (format (msg));
	}

	// logs the start of a timed message and, at its finish, the elapsed time
	public void logStart (TimedMessage tm) {
		info (tm.message + " start");
	}
	public void logFinish (TimedMessage tm) {
		// Measured from TimedMessage creation: created at 1000 and finished at 1250 gives "load
		// finish (250ms)".
		long elapsedTime = System.currentTimeMillis() - tm.startTime;
		StringBuilder sb = new StringBuilder(tm.message + " finish (");
		sb.append (elapsedTime);
		sb.append ("ms)");
		info(sb);
	}
}

package app.log;

/**
 * Declares five levels from verbose to error; every level but info also has an overload taking a
 * Throwable.
 */
public interface Logger {
	void verbose(CharSequence msg, Throwable tr);
	void verbose(CharSequence msg);
	void debug(CharSequence msg, Throwable tr);
	void debug(CharSequence msg);
	void info(CharSequence msg);
	void warn(CharSequence msg, Throwable tr);
	void warn(CharSequence msg);
	void error(CharSequence msg, Throwable tr);
	void error(CharSequence msg);
}

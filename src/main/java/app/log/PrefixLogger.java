/*
 * Prefixes each message with its tag in brackets, e.g. tag "net" turns "ok" into "[net] ok".
 */
package app.log;

public final class PrefixLogger extends BaseLogger {
	public final String prefix;

	public PrefixLogger(String tag) {
		super();
		this.prefix = "[" + tag + "] ";
	}

	@Override
	public final CharSequence format(CharSequence msg) {
		return prefix + msg;
	}
}

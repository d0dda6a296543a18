package app.log;

import util.ObjectHashHelper;

public final class PrefixLogger extends BaseLogger {
	public final String prefix;

	public PrefixLogger(String tag) {
		super();
		// tag "net" gives the prefix "[net] ", which is put before every message.
		this.prefix = ObjectHashHelper.concat ("[", tag, "] ");
	}

	@Override
	public final CharSequence format(CharSequence msg) {
		return prefix + msg;
	}
}

package app.log;

/**
 * Indents each message two spaces per open TimedMessage before the wrapped PrefixLogger adds its
 * tag.
 */
public final class IndentingLogger extends BaseLogger {

	public int indentLevel = 0;

	public IndentingLogger(PrefixLogger logger) {
		super(logger);
	}

	@Override
	public final CharSequence format(CharSequence msg) {
		int depth = indentLevel;
		if (0 == depth)
			return msg;

		final int indentLength = 2;
		StringBuilder sb = new StringBuilder (msg.length() + indentLength * depth);
		for (int i = 0; i < indentLevel; ++i) {
			sb.append("  ");
		}
		sb.append (msg);
		return sb;
	}

	@Override
	public final void logStart(TimedMessage tm) {
		super.logStart(tm);
		indentLevel += 1;
	}

	@Override
	public final void logFinish(TimedMessage tm) {
		// Decrementing here and incrementing after logging in logStart puts a message's start and
		// finish lines at the same depth, so each logStart needs a matching logFinish.
		indentLevel -= 1;
		super.logFinish(tm);
	}
}

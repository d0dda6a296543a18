/*
 * Declares where log output goes: a tagged message at a priority, or a throwable on its own.
 */
package logging;

public interface LogSink {
    void write(String tag, int priority, String message);

    void writeThrowable(Throwable throwable);
}

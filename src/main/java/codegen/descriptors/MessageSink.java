/*
 * Takes log messages; NoOpMessageSink is a shared instance that discards every message it
 * receives.
 */
package codegen.descriptors;

public interface MessageSink {
    void log(String message);

    public static final class NoOpMessageSink implements MessageSink {
        public static final NoOpMessageSink INSTANCE = new NoOpMessageSink();

        @Override
        public final void log(String message) {
        }
    }
}

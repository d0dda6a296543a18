/*
 * Defines a protobuf lite message with one string field, number 1. The base class drives it by
 * calling q with a MethodToInvoke request. A default instance is created and registered when the
 * class loads, and builders and the lazily made parser both start from it.
 */
package app.events.proto;

import com.bravemex.protobuf.GeneratedMessageLite;
import com.bravemex.protobuf.MessageLiteOrBuilder;
import com.bravemex.protobuf.Parser;
import com.bravemex.protobuf.RawMessageInfo;

public final class LogMessage extends GeneratedMessageLite<LogMessage, LogMessage.Builder>
    implements MessageLiteOrBuilder {
  public LogMessage() {}

  public static final int MESSAGE_FIELD_NUMBER = 1;
  private String message_ = "";

  public static LogMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static LogMessage.Builder newBuilder() {
    return (LogMessage.Builder) DEFAULT_INSTANCE.o();
  }

  @Override
  public final Object q(GeneratedMessageLite.MethodToInvoke method) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new LogMessage();
      case NEW_BUILDER:
        return new LogMessage.Builder();
      case BUILD_MESSAGE_INFO:
        Object[] objects = new Object[] { "message_" };
        String info = "";
        return new RawMessageInfo(DEFAULT_INSTANCE, info, objects);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      // Double-checked locking: the second read under the class lock stops two threads from each
      // building a parser, and the volatile field publishes the one that is built.
      case GET_PARSER:
        Parser<LogMessage> parser = PARSER;
        if (parser == null) {
          synchronized (LogMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new GeneratedMessageLite.DefaultInstanceBasedParser<LogMessage>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      // Initialization is always reported as done (byte 1), and a request to store that result is
      // ignored.
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      default:
        throw new UnsupportedOperationException();
    }
  }

  public static final class Builder extends GeneratedMessageLite.Builder<LogMessage, LogMessage.Builder>
    implements MessageLiteOrBuilder {
    public Builder() {
      super(LogMessage.getDefaultInstance());
    }
  }

  /**
   * Static initializers run in text order, so this is non-null when the static block registers it.
   */
  private static final LogMessage DEFAULT_INSTANCE = new LogMessage();

  private static volatile Parser<LogMessage> PARSER;

  static {
    GeneratedMessageLite.registerDefaultInstance(LogMessage.class, DEFAULT_INSTANCE);
  }

  /**
   * Writes straight into obj. The getClass calls make a null obj or value throw
   * NullPointerException before the write.
   */
  public static void setMessage(LogMessage obj, String value) {
    obj.getClass();
    value.getClass();
    obj.message_ = value;
  }
}

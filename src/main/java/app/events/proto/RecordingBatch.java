/*
 * Defines a protobuf lite message that groups LogEvent messages with two string fields and a
 * repeated string field, numbered 1 to 4. The base class drives it through q, and a default
 * instance registered at class load seeds both builders and the lazily created parser. addEvents
 * appends to the events list of an existing object, and first replaces a list that cannot be
 * changed with a mutable copy.
 */
package app.events.proto;

import com.bravemex.protobuf.GeneratedMessageLite;
import com.bravemex.protobuf.Internal;
import com.bravemex.protobuf.MessageLiteOrBuilder;
import com.bravemex.protobuf.Parser;
import com.bravemex.protobuf.ProtobufArrayList;
import com.bravemex.protobuf.RawMessageInfo;

public final class RecordingBatch extends GeneratedMessageLite<RecordingBatch, RecordingBatch.Builder>
    implements MessageLiteOrBuilder {
  public RecordingBatch() {}

  public static final int EVENTS_FIELD_NUMBER = 1;
  /**
   * Starts as the list the library supplies, so writers must check isModifiable before adding, as
   * addEvents does.
   */
  @SuppressWarnings("unchecked")
  private Internal.ProtobufList<LogEvent> events_ =
      (Internal.ProtobufList<LogEvent>) (Internal.ProtobufList<?>) ProtobufArrayList.e;
  public static final int APPID_FIELD_NUMBER = 2;
  private String appID_ = "";
  public static final int RECORDINGID_FIELD_NUMBER = 3;
  private String recordingID_ = "";
  public static final int VISITEDURLS_FIELD_NUMBER = 4;
  @SuppressWarnings("unchecked")
  private Internal.ProtobufList<String> visitedURLs_ =
      (Internal.ProtobufList<String>) (Internal.ProtobufList<?>) ProtobufArrayList.e;

  public static RecordingBatch getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static RecordingBatch.Builder newBuilder() {
    return (RecordingBatch.Builder) DEFAULT_INSTANCE.o();
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object q(GeneratedMessageLite.MethodToInvoke method) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new RecordingBatch();
      case NEW_BUILDER:
        return new RecordingBatch.Builder();
      case BUILD_MESSAGE_INFO:
        // Field names follow declaration order, and LogEvent.class after events_ gives the element
        // type of that repeated message field.
        Object[] objects = new Object[] { "events_", LogEvent.class, "appID_", "recordingID_", "visitedURLs_" };
        String info = "";
        return new RawMessageInfo(DEFAULT_INSTANCE, info, objects);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      // The local copy means the fast path reads the volatile field only once. The second read
      // inside the lock keeps two racing threads from each creating and storing a parser.
      case GET_PARSER:
        Parser<RecordingBatch> parser = PARSER;
        if (parser == null) {
          synchronized (RecordingBatch.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new GeneratedMessageLite.DefaultInstanceBasedParser<RecordingBatch>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      // Initialization is always reported as done (byte 1), and a request to store the result is
      // ignored.
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      default:
        throw new UnsupportedOperationException();
    }
  }

  public static final class Builder extends GeneratedMessageLite.Builder<RecordingBatch, RecordingBatch.Builder>
    implements MessageLiteOrBuilder {
    public Builder() {
      super(RecordingBatch.getDefaultInstance());
    }
  }

  /**
   * Declared above the static block, so text-order initialization makes it non-null when it is
   * registered.
   */
  private static final RecordingBatch DEFAULT_INSTANCE = new RecordingBatch();

  private static volatile Parser<RecordingBatch> PARSER;

  static {
    GeneratedMessageLite.registerDefaultInstance(RecordingBatch.class, DEFAULT_INSTANCE);
  }

  public static void addEvents(RecordingBatch obj, LogEvent value) {
    // A null obj throws NullPointerException here, before the list is touched.
    obj.getClass();
    Internal.ProtobufList<LogEvent> protobufList = obj.events_;
    // Copy-on-write: an unmodifiable list is replaced once by a mutable copy holding the same
    // elements. Later calls see a modifiable list and append directly, so a batch of n events
    // makes at most one copy.
    if (!protobufList.isModifiable()) {
      obj.events_ = GeneratedMessageLite.mutableCopy(protobufList);
    }
    obj.events_.add(value);
  }
}

package app.payload;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * A captured request or response body, kept as text.
 */
public final class RawBody extends GeneratedMessageLite<RawBody, RawBody.Builder> implements MessageLiteOrBuilder {
    private static final RawBody DEFAULT_INSTANCE;
    private static volatile Parser<RawBody> PARSER = null;
    public static final int TEXT_FIELD_NUMBER = 1;
    private String text_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<RawBody, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(RawBody.getDefaultInstance());
        }

        public Builder setText(String value) {
            copyOnWrite();
            RawBody.setText(instance, value);
            return this;
        }
    }

    public final String getText() {
        return this.text_;
    }

    public static void setText(RawBody rawBody, String value) {
        value.getClass();
        rawBody.text_ = value;
    }

    public static RawBody getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RawBody();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // One string field, number 1.
                Object[] objects = new Object[]{"text_"};
                String info = "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<RawBody> parser = PARSER;
                if (parser == null) {
                    synchronized (RawBody.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        RawBody defaultInstance = new RawBody();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(RawBody.class, defaultInstance);
    }
}

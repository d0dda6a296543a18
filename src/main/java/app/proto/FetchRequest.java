/*
 * Holds one fetch request as a protobuf-lite message: request id, URL, string-to-string headers,
 * body, HTTP method, referrer, mode and credentials. Callers start from newBuilder; each builder
 * setter calls copyOnWrite first and then the matching static setter on the builder's own
 * instance, so edits land on a copy rather than on the shared default instance. The protobuf
 * runtime reaches construction, schema and parsing through dynamicMethod, which relies on
 * DEFAULT_INSTANCE from the static block at the end.
 */
package app.proto;

import app.payload.RawBody;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

public final class FetchRequest extends GeneratedMessageLite<FetchRequest, FetchRequest.Builder> implements MessageLiteOrBuilder {
    public static final int BODY_FIELD_NUMBER = 4;
    public static final int CREDENTIALS_FIELD_NUMBER = 8;
    /**
     * Every builder starts from this instance, and the parser is built around it.
     */
    private static final FetchRequest DEFAULT_INSTANCE;
    public static final int HEADERS_FIELD_NUMBER = 3;
    public static final int METHOD_FIELD_NUMBER = 5;
    public static final int MODE_FIELD_NUMBER = 7;
    /**
     * Built lazily in dynamicMethod; volatile, so a thread reading it outside the lock sees a
     * fully constructed parser.
     */
    private static volatile Parser<FetchRequest> PARSER = null;
    public static final int REFERRER_FIELD_NUMBER = 6;
    public static final int REQID_FIELD_NUMBER = 1;
    public static final int URL_FIELD_NUMBER = 2;
    /**
     * May stay null; getBody then returns the RawBody default instance, never null.
     */
    private RawBody body_;
    private String credentials_ = "";
    /**
     * Starts as the shared immutable empty map; mutableHeaders swaps in a mutable copy before the
     * first write.
     */
    private MapFieldLite<String, String> headers_ = MapFieldLite.emptyMapField();
    /**
     * Holds the HttpMethod's wire number, as written by setMethod.
     */
    private int method_;
    private String mode_ = "";
    private String referrer_ = "";
    private String reqId_ = "";
    private String url_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<FetchRequest, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(FetchRequest.getDefaultInstance());
        }

        // The message's static setters, applied to this builder's copy.
        public Builder setReqId(String value) {
            copyOnWrite();
            FetchRequest.setReqId(instance, value);
            return this;
        }

        public Builder setUrl(String value) {
            copyOnWrite();
            FetchRequest.setUrl(instance, value);
            return this;
        }

        public Builder setMethod(HttpMethod value) {
            copyOnWrite();
            FetchRequest.setMethod(instance, value);
            return this;
        }

        public Builder setBody(RawBody value) {
            copyOnWrite();
            FetchRequest.setBody(instance, value);
            return this;
        }

        public MapFieldLite<String, String> mutableHeaders() {
            copyOnWrite();
            return FetchRequest.mutableHeaders(instance);
        }
    }

    public static final class HeadersDefault {
        public static final MapEntryLite<String, String> DEFAULT_ENTRY;

        static {
            WireFormat.FieldType stringType = WireFormat.FieldType.STRING;
            // Key and value both default to the empty string and are encoded as protobuf strings.
            DEFAULT_ENTRY = MapEntryLite.newDefaultInstance(stringType, "", stringType, "");
        }
    }

    public final String getReqId() {
        return this.reqId_;
    }

    public static void setReqId(FetchRequest fetchRequest, String value) {
        // getClass on a null value throws NullPointerException before the field changes, so reqId_
        // stays non-null.
        value.getClass();
        fetchRequest.reqId_ = value;
    }

    public static void setUrl(FetchRequest fetchRequest, String value) {
        value.getClass();
        fetchRequest.url_ = value;
    }

    public static MapFieldLite<String, String> mutableHeaders(FetchRequest fetchRequest) {
        // Copies only while the map is still immutable: the first call copies, and later calls
        // return that same map, so two puts made through separate calls both end up in this
        // message.
        if (!fetchRequest.headers_.isMutable()) {
            fetchRequest.headers_ = fetchRequest.headers_.mutableCopy();
        }
        return fetchRequest.headers_;
    }

    public final RawBody getBody() {
        return this.body_ == null ? RawBody.getDefaultInstance() : this.body_;
    }

    public static void setBody(FetchRequest fetchRequest, RawBody value) {
        // No null check here, unlike the string setters; passing null makes getBody fall back to
        // the default body.
        fetchRequest.body_ = value;
    }

    public static void setMethod(FetchRequest fetchRequest, HttpMethod value) {
        value.getClass();
        fetchRequest.method_ = value.getNumber();
    }

    public static FetchRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        // cases are keyed by the ordinal of the requested operation
        switch (method.ordinal()) {
            case 3:
                return new FetchRequest();
            case 4:
                return new Builder();
            case 2:
                // Names follow field numbers 1 to 8 in order, with the headers map's default entry
                // placed right after headers_.
                Object[] objects = new Object[]{"reqId_", "url_", "headers_", HeadersDefault.DEFAULT_ENTRY, "body_", "method_", "referrer_", "mode_", "credentials_"};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<FetchRequest> parser = PARSER;
                if (parser == null) {
                    // Read again under the class lock, so two threads racing past the first check
                    // still create only one parser.
                    synchronized (FetchRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 0:
                // Ordinal 0 asks for the memoized initialization flag; returning 1 reports every
                // instance as initialized, so ordinal 1's request to store the flag is ignored.
                return Byte.valueOf((byte) 1);
            case 1:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        FetchRequest defaultInstance = new FetchRequest();
        DEFAULT_INSTANCE = defaultInstance;
        // Registration lets the protobuf runtime look up this default instance by class.
        registerDefaultInstance(FetchRequest.class, defaultInstance);
    }
}

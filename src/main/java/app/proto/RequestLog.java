/*
 * Records one handled request as a protobuf-lite message: id, status, headers, body, URL, count,
 * release, browser and user details, IP, method, duration, and operation name and type. Builders
 * copy on write and then delegate to the static setters, while the getters turn an absent body or
 * an unknown method number into a default rather than null. dynamicMethod serves the protobuf
 * runtime with new instances, builders, the schema list, the default instance and a parser built
 * on first use.
 */
package app.proto;

import app.payload.RawBody;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

public final class RequestLog extends GeneratedMessageLite<RequestLog, RequestLog.Builder> implements MessageLiteOrBuilder {
    public static final int BODY_FIELD_NUMBER = 4;
    public static final int BROWSERHREF_FIELD_NUMBER = 16;
    public static final int BROWSERUSERAGENT_FIELD_NUMBER = 8;
    public static final int COUNT_FIELD_NUMBER = 6;
    /**
     * Assigned once in the static block; builders and the parser are based on it.
     */
    private static final RequestLog DEFAULT_INSTANCE;
    public static final int DURATION_FIELD_NUMBER = 13;
    public static final int HEADERS_FIELD_NUMBER = 3;
    public static final int IP_FIELD_NUMBER = 11;
    public static final int METHOD_FIELD_NUMBER = 12;
    public static final int OPERATIONNAME_FIELD_NUMBER = 14;
    public static final int OPERATIONTYPE_FIELD_NUMBER = 15;
    /**
     * Shared across threads; the double-checked block in dynamicMethod assigns it at most once.
     */
    private static volatile Parser<RequestLog> PARSER = null;
    public static final int RELEASE_FIELD_NUMBER = 7;
    public static final int REQID_FIELD_NUMBER = 1;
    public static final int STATUS_FIELD_NUMBER = 2;
    public static final int URL_FIELD_NUMBER = 5;
    public static final int USEREMAIL_FIELD_NUMBER = 10;
    public static final int USERNAME_FIELD_NUMBER = 9;
    /**
     * Left null until setBody is given a value; getBody hides that by returning RawBody's default
     * instance.
     */
    private RawBody body_;
    private int count_;
    private String browserHref_ = "";
    private String browserUseragent_ = "";
    private String ip_ = "";
    private String operationName_ = "";
    private String operationType_ = "";
    /**
     * Defaults to 0.0; setDuration accepts any double, including negative values or NaN.
     */
    private double duration_;
    /**
     * Begins as the immutable empty map, so writes must go through mutableHeaders.
     */
    private MapFieldLite<String, String> headers_ = MapFieldLite.emptyMapField();
    /**
     * Stores the HttpMethod's wire number; getMethod converts it back to the enum.
     */
    private int method_;
    private String release_ = "";
    private String reqId_ = "";
    /**
     * Any int is accepted, and 0 means no status was set.
     */
    private int status_;
    private String url_ = "";
    private String userEmail_ = "";
    private String userName_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<RequestLog, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(RequestLog.getDefaultInstance());
        }

        // The message's static setters, applied to this builder's copy.
        public Builder setReqId(String value) {
            copyOnWrite();
            RequestLog.setReqId(instance, value);
            return this;
        }

        public Builder setUrl(String value) {
            copyOnWrite();
            RequestLog.setUrl(instance, value);
            return this;
        }

        public Builder setMethod(HttpMethod value) {
            copyOnWrite();
            RequestLog.setMethod(instance, value);
            return this;
        }

        public Builder setStatus(int value) {
            copyOnWrite();
            RequestLog.setStatus(instance, value);
            return this;
        }

        public Builder setDuration(double value) {
            copyOnWrite();
            RequestLog.setDuration(instance, value);
            return this;
        }

        public Builder setBody(RawBody value) {
            copyOnWrite();
            RequestLog.setBody(instance, value);
            return this;
        }

        public Builder setCount(int value) {
            copyOnWrite();
            RequestLog.setCount(instance, value);
            return this;
        }

        public MapFieldLite<String, String> mutableHeaders() {
            copyOnWrite();
            return RequestLog.mutableHeaders(instance);
        }
    }

    public static final class HeadersDefault {
        public static final MapEntryLite<String, String> DEFAULT_ENTRY;

        static {
            WireFormat.FieldType stringType = WireFormat.FieldType.STRING;
            // Both sides of a map entry default to the empty string.
            DEFAULT_ENTRY = MapEntryLite.newDefaultInstance(stringType, "", stringType, "");
        }
    }

    public final String getReqId() {
        return this.reqId_;
    }

    public static void setReqId(RequestLog requestLog, String value) {
        // Throws NullPointerException for null before any assignment, so reqId_ keeps its previous
        // value.
        value.getClass();
        requestLog.reqId_ = value;
    }

    public final int getStatus() {
        return this.status_;
    }

    public static void setStatus(RequestLog requestLog, int value) {
        requestLog.status_ = value;
    }

    public static MapFieldLite<String, String> mutableHeaders(RequestLog requestLog) {
        // The first call replaces the immutable map with a mutable copy; later calls return that
        // copy, so entries added across several calls accumulate in one map.
        if (!requestLog.headers_.isMutable()) {
            requestLog.headers_ = requestLog.headers_.mutableCopy();
        }
        return requestLog.headers_;
    }

    public final RawBody getBody() {
        return this.body_ == null ? RawBody.getDefaultInstance() : this.body_;
    }

    public static void setBody(RequestLog requestLog, RawBody value) {
        // Accepts null, which makes getBody return the default body again.
        requestLog.body_ = value;
    }

    public final String getUrl() {
        return this.url_;
    }

    public static void setUrl(RequestLog requestLog, String value) {
        value.getClass();
        requestLog.url_ = value;
    }

    public static void setCount(RequestLog requestLog, int value) {
        // No range check, so negative counts are stored as given.
        requestLog.count_ = value;
    }

    public final HttpMethod getMethod() {
        // forNumber yields null for a number without a constant; the fallback turns that into
        // UNRECOGNIZED, so this getter never returns null.
        HttpMethod result = HttpMethod.forNumber(this.method_);
        return result == null ? HttpMethod.UNRECOGNIZED : result;
    }

    public static RequestLog getDefaultInstance() {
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
                return new RequestLog();
            case 4:
                return new Builder();
            case 2:
                // Entries run in field-number order, from reqId_ as field 1 to browserHref_ as
                // field 16, with the headers default entry right after headers_.
                Object[] objects = new Object[]{"reqId_", "status_", "headers_", HeadersDefault.DEFAULT_ENTRY, "body_", "url_", "count_", "release_", "browserUseragent_", "userName_", "userEmail_", "", "method_", "duration_", "operationName_", "operationType_", "browserHref_"};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<RequestLog> parser = PARSER;
                if (parser == null) {
                    // Checked again under the lock, so concurrent first calls share one parser.
                    synchronized (RequestLog.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 0:
                // Ordinal 0 reads the memoized initialization flag; the fixed 1 means every
                // instance counts as initialized.
                return Byte.valueOf((byte) 1);
            case 1:
                // Ordinal 1 would store that flag; returning null stores nothing, since the answer
                // is fixed.
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        // Runs on class load, before any builder or parser can use DEFAULT_INSTANCE.
        RequestLog defaultInstance = new RequestLog();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(RequestLog.class, defaultInstance);
    }

    public static void setMethod(RequestLog requestLog, HttpMethod value) {
        value.getClass();
        // A null value throws here, leaving method_ unchanged; otherwise only the number is kept.
        requestLog.method_ = value.getNumber();
    }

    public final double getDuration() {
        return this.duration_;
    }

    public static void setDuration(RequestLog requestLog, double value) {
        // Stored as given, with no unit conversion or validation.
        requestLog.duration_ = value;
    }
}

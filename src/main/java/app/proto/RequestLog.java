package app.proto;

import app.proto.raw.RawBody;
import com.bravemex.protobuf.e0_2;
import com.bravemex.protobuf.f0_2;
import com.bravemex.protobuf.l1_2;
import com.bravemex.protobuf.m0_2;
import com.bravemex.protobuf.s_2;
import com.bravemex.protobuf.t0_2;
import com.bravemex.protobuf.x0_2;

public final class RequestLog extends s_2<RequestLog, RequestLog.Builder> implements m0_2 {
    public static final int BODY_FIELD_NUMBER = 4;
    public static final int BROWSERHREF_FIELD_NUMBER = 16;
    public static final int BROWSERUSERAGENT_FIELD_NUMBER = 8;
    public static final int COUNT_FIELD_NUMBER = 6;
    private static final RequestLog DEFAULT_INSTANCE;
    public static final int DURATION_FIELD_NUMBER = 13;
    public static final int HEADERS_FIELD_NUMBER = 3;
    public static final int IP_FIELD_NUMBER = 11;
    public static final int METHOD_FIELD_NUMBER = 12;
    public static final int OPERATIONNAME_FIELD_NUMBER = 14;
    public static final int OPERATIONTYPE_FIELD_NUMBER = 15;
    private static volatile t0_2<RequestLog> PARSER = null;
    public static final int RELEASE_FIELD_NUMBER = 7;
    public static final int REQID_FIELD_NUMBER = 1;
    public static final int STATUS_FIELD_NUMBER = 2;
    public static final int URL_FIELD_NUMBER = 5;
    public static final int USEREMAIL_FIELD_NUMBER = 10;
    public static final int USERNAME_FIELD_NUMBER = 9;
    private RawBody body_;
    private int count_;
    private String browserHref_ = "";
    private String browserUseragent_ = "";
    private String ip_ = "";
    private String operationName_ = "";
    private String operationType_ = "";
    private double duration_;
    private f0_2<String, String> headers_ = (f0_2<String, String>) f0_2.c;
    private int method_;
    private String release_ = "";
    private String reqId_ = "";
    private int status_;
    private String url_ = "";
    private String userEmail_ = "";
    private String userName_ = "";

    public static final class Builder extends s_2.a_2<RequestLog, Builder> implements m0_2 {
        public Builder() {
            super(RequestLog.getDefaultInstance());
        }
    }

    public static final class HeadersDefault {
        public static final e0_2<String, String> DEFAULT_ENTRY;

        static {
            l1_2 stringType = l1_2.l;
            DEFAULT_ENTRY = new e0_2<>(stringType, "", stringType, "");
        }
    }

    public final String getReqId() {
        return this.reqId_;
    }

    public static void setReqId(RequestLog requestLog, String value) {
        value.getClass();
        requestLog.reqId_ = value;
    }

    public final int getStatus() {
        return this.status_;
    }

    public static void setStatus(RequestLog requestLog, int value) {
        requestLog.status_ = value;
    }

    public static f0_2<String, String> mutableHeaders(RequestLog requestLog) {
        if (!requestLog.headers_.b) {
            requestLog.headers_ = requestLog.headers_.d();
        }
        return requestLog.headers_;
    }

    public final RawBody getBody() {
        return this.body_ == null ? RawBody.getDefaultInstance() : this.body_;
    }

    public static void setBody(RequestLog requestLog, RawBody value) {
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
        requestLog.count_ = value;
    }

    public final HttpMethod getMethod() {
        HttpMethod result = HttpMethod.forNumber(this.method_);
        return result == null ? HttpMethod.UNRECOGNIZED : result;
    }

    public static RequestLog getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.o();
    }

    @Override
    public final Object q(s_2.e_2 method) {
        // cases are keyed by the ordinal of the requested operation
        switch (method.ordinal()) {
            case 3:
                return new RequestLog();
            case 4:
                return new Builder();
            case 2:
                Object[] objects = new Object[]{"reqId_", "status_", "headers_", HeadersDefault.DEFAULT_ENTRY, "body_", "url_", "count_", "release_", "browserUseragent_", "userName_", "userEmail_", "", "method_", "duration_", "operationName_", "operationType_", "browserHref_"};
                return new x0_2(DEFAULT_INSTANCE, "", objects);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                t0_2<RequestLog> parser = PARSER;
                if (parser == null) {
                    synchronized (RequestLog.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new s_2.b_2<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        RequestLog defaultInstance = new RequestLog();
        DEFAULT_INSTANCE = defaultInstance;
        s_2.x(RequestLog.class, defaultInstance);
    }

    public static void setMethod(RequestLog requestLog, HttpMethod value) {
        value.getClass();
        requestLog.method_ = value.getNumber();
    }

    public final double getDuration() {
        return this.duration_;
    }

    public static void setDuration(RequestLog requestLog, double value) {
        requestLog.duration_ = value;
    }
}

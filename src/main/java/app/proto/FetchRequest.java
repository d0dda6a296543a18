package app.proto;

import app.proto.raw.RawBody;
import com.bravemex.protobuf.e0_2;
import com.bravemex.protobuf.f0_2;
import com.bravemex.protobuf.l1_2;
import com.bravemex.protobuf.m0_2;
import com.bravemex.protobuf.s_2;
import com.bravemex.protobuf.t0_2;
import com.bravemex.protobuf.x0_2;

public final class FetchRequest extends s_2<FetchRequest, FetchRequest.Builder> implements m0_2 {
    public static final int BODY_FIELD_NUMBER = 4;
    public static final int CREDENTIALS_FIELD_NUMBER = 8;
    private static final FetchRequest DEFAULT_INSTANCE;
    public static final int HEADERS_FIELD_NUMBER = 3;
    public static final int METHOD_FIELD_NUMBER = 5;
    public static final int MODE_FIELD_NUMBER = 7;
    private static volatile t0_2<FetchRequest> PARSER = null;
    public static final int REFERRER_FIELD_NUMBER = 6;
    public static final int REQID_FIELD_NUMBER = 1;
    public static final int URL_FIELD_NUMBER = 2;
    private RawBody body_;
    private String credentials_ = "";
    private f0_2<String, String> headers_ = (f0_2<String, String>) f0_2.c;
    private int method_;
    private String mode_ = "";
    private String referrer_ = "";
    private String reqId_ = "";
    private String url_ = "";

    public static final class Builder extends s_2.a_2<FetchRequest, Builder> implements m0_2 {
        public Builder() {
            super(FetchRequest.getDefaultInstance());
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

    public static void setReqId(FetchRequest fetchRequest, String value) {
        value.getClass();
        fetchRequest.reqId_ = value;
    }

    public static void setUrl(FetchRequest fetchRequest, String value) {
        value.getClass();
        fetchRequest.url_ = value;
    }

    public static f0_2<String, String> mutableHeaders(FetchRequest fetchRequest) {
        if (!fetchRequest.headers_.b) {
            fetchRequest.headers_ = fetchRequest.headers_.d();
        }
        return fetchRequest.headers_;
    }

    public final RawBody getBody() {
        return this.body_ == null ? RawBody.getDefaultInstance() : this.body_;
    }

    public static void setBody(FetchRequest fetchRequest, RawBody value) {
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
        return (Builder) DEFAULT_INSTANCE.o();
    }

    @Override
    public final Object q(s_2.e_2 method) {
        // cases are keyed by the ordinal of the requested operation
        switch (method.ordinal()) {
            case 3:
                return new FetchRequest();
            case 4:
                return new Builder();
            case 2:
                Object[] objects = new Object[]{"reqId_", "url_", "headers_", HeadersDefault.DEFAULT_ENTRY, "body_", "method_", "referrer_", "mode_", "credentials_"};
                return new x0_2(DEFAULT_INSTANCE, "", objects);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                t0_2<FetchRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (FetchRequest.class) {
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
        FetchRequest defaultInstance = new FetchRequest();
        DEFAULT_INSTANCE = defaultInstance;
        s_2.x(FetchRequest.class, defaultInstance);
    }
}

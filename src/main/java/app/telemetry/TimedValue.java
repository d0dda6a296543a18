/*
 * Message class holding a long timestamp as field 1 and a double value as field 2. One default
 * instance, built in the static block, is handed to s_2.x and serves as the source for newBuilder
 * and for the lazily made parser. The base class asks for objects through q, which answers by the
 * ordinal of the requested operation. The static setters write straight into the given instance's
 * fields.
 */
package app.telemetry;

import com.bravemex.protobuf.m0_2;
import com.bravemex.protobuf.s_2;
import com.bravemex.protobuf.t0_2;
import com.bravemex.protobuf.x0_2;

public final class TimedValue extends s_2<TimedValue, TimedValue.Builder> implements m0_2 {
    private static final TimedValue DEFAULT_INSTANCE;
    /**
     * Stays null until q first asks for a parser, and is volatile so the double-checked lock there
     * sees a fully built parser.
     */
    private static volatile t0_2<TimedValue> PARSER;
    public static final int TIMESTAMP_FIELD_NUMBER = 1;
    public static final int VALUE_FIELD_NUMBER = 2;
    private long timestamp_;
    private double value_;

    public static final class Builder extends s_2.a_2<TimedValue, Builder> implements m0_2 {
        public Builder() {
            super(TimedValue.getDefaultInstance());
        }
    }

    static {
        // DEFAULT_INSTANCE is set here before getDefaultInstance, newBuilder or q can use it.
        TimedValue timedValue = new TimedValue();
        DEFAULT_INSTANCE = timedValue;
        s_2.x(TimedValue.class, timedValue);
    }

    public static TimedValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        // The builder comes from the default instance's o() and is cast to this class's Builder.
        return (Builder) DEFAULT_INSTANCE.o();
    }

    public static void setValue(TimedValue timedValue, double d) {
        timedValue.value_ = d;
    }

    public static void setTimestamp(TimedValue timedValue, long j) {
        timedValue.timestamp_ = j;
    }

    @Override
    public final Object q(s_2.e_2 method) {
        // Cases are keyed by the ordinal of the requested s_2.e_2 operation.
        switch (method.ordinal()) {
            case 3:
                return new TimedValue();
            case 4:
                return new Builder();
            case 2:
                // The name list gives timestamp_ then value_, the same order as field numbers 1
                // and 2.
                return new x0_2(DEFAULT_INSTANCE, "", new Object[]{"timestamp_", "value_"});
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                t0_2<TimedValue> parser = PARSER;
                if (parser == null) {
                    synchronized (TimedValue.class) {
                        // The field is read again inside the lock, so two threads that both saw
                        // null still make only one parser and share it.
                        parser = PARSER;
                        if (parser == null) {
                            s_2.b_2<TimedValue> defaultParser = new s_2.b_2<>(DEFAULT_INSTANCE);
                            PARSER = defaultParser;
                            parser = defaultParser;
                        }
                    }
                }
                return parser;
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
                return null;
            // Any ordinal not listed above is rejected with UnsupportedOperationException.
            default:
                throw new UnsupportedOperationException();
        }
    }
}

/*
 * Defines an app-start message with a start type, a list of AppStartMeasurement entries and a URL,
 * along with the nested measurement message and two numbered enums. Static setters and
 * addMeasurements write fields of a given instance directly, and enum values enter fields only as
 * numbers from x, which throws for UNRECOGNIZED. Each message class builds one shared
 * DEFAULT_INSTANCE in its static block, and its q method answers numbered requests with that
 * instance, new objects, an x0_2 built over the field names or a lazily created parser.
 */
package telemetry.proto;

import com.bravemex.protobuf.m0_2;
import com.bravemex.protobuf.s_2;
import com.bravemex.protobuf.t0_2;
import com.bravemex.protobuf.u_2;
import com.bravemex.protobuf.w0_2;
import com.bravemex.protobuf.x0_2;

public final class AppStartEvent extends s_2<AppStartEvent, AppStartEvent.AppStartEventBuilder> implements m0_2 {
    public static final int MEASUREMENTS_FIELD_NUMBER = 2;
    public static final int TYPE_FIELD_NUMBER = 1;
    public static final int URL_FIELD_NUMBER = 3;
    /**
     * Set once in the static block and shared by getDefaultInstance, newBuilder, the builder
     * constructor and q.
     */
    private static final AppStartEvent DEFAULT_INSTANCE;
    /**
     * Stays null until the first ordinal 6 request reaches q; because it is volatile, its write
     * publishes the finished parser to other threads.
     */
    private static volatile t0_2<AppStartEvent> PARSER;
    /**
     * Every new instance starts out pointing at the same static w0_2.e object; addMeasurements may
     * swap in the result of s_2.w before adding.
     */
    private u_2.d_2<AppStartMeasurement> measurements_ = (u_2.d_2<AppStartMeasurement>) (u_2.d_2) w0_2.e;
    /**
     * Holds the number from AppStartType.x, so 0, 1 or 2, and 0 if setType was never called.
     */
    private int type_;
    private String url_ = "";

    /**
     * Numbers 0 to 2 are stored; UNRECOGNIZED carries -1 but x throws for it, and no forNumber
     * maps numbers back in this enum.
     */
    public enum AppStartType implements u_2.c_2 {
        APP_COLD_START(0),
        APP_WARM_START(1),
        APP_HOT_START(2),
        UNRECOGNIZED(-1);

        public final int number;

        AppStartType(int number) {
            this.number = number;
        }

        @Override
        public final int x() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return this.number;
        }
    }

    /**
     * Field numbers are type_ 1 and timestamp_ 2, the same order the names take in the array built
     * by its q.
     */
    public static final class AppStartMeasurement extends s_2<AppStartMeasurement, AppStartMeasurement.AppStartMeasurementBuilder> implements m0_2 {
        private static final AppStartMeasurement DEFAULT_INSTANCE;
        private static volatile t0_2<AppStartMeasurement> PARSER;

        public static final class AppStartMeasurementBuilder extends s_2.a_2<telemetry.proto.AppStartEvent.AppStartMeasurement, AppStartMeasurementBuilder> implements m0_2 {
            public AppStartMeasurementBuilder() {
                super(telemetry.proto.AppStartEvent.AppStartMeasurement.getDefaultInstance());
            }
        }

        public static final int TIMESTAMP_FIELD_NUMBER = 2;
        public static final int TYPE_FIELD_NUMBER = 1;
        private long timestamp_;
        private int type_;

        static {
            AppStartMeasurement defaultInstance = new AppStartMeasurement();
            DEFAULT_INSTANCE = defaultInstance;
            s_2.x(AppStartMeasurement.class, defaultInstance);
        }

        public static AppStartMeasurement getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static AppStartMeasurementBuilder newBuilder() {
            // The cast throws ClassCastException if o() returns anything other than an
            // AppStartMeasurementBuilder.
            return (AppStartMeasurementBuilder) DEFAULT_INSTANCE.o();
        }

        public static void setTimestamp(AppStartMeasurement instance, long value) {
            instance.timestamp_ = value;
        }

        public static void setType(AppStartMeasurement instance, LifecycleEventType value) {
            // instance is null-checked before value.x() runs; a null value then throws
            // NullPointerException and UNRECOGNIZED throws IllegalArgumentException, leaving type_
            // unchanged.
            instance.getClass();
            instance.type_ = value.x();
        }

        public final LifecycleEventType getType() {
            // forNumber gives null outside 0 to 7, which is mapped to UNRECOGNIZED: a stored 4
            // reads as ACTIVITY_CREATED, a stored 9 as UNRECOGNIZED.
            LifecycleEventType result = LifecycleEventType.forNumber(this.type_);
            return result == null ? LifecycleEventType.UNRECOGNIZED : result;
        }

        // Dispatches on the ordinal of the requested runtime operation.
        @Override
        public final Object q(s_2.e_2 method) {
            switch (method.ordinal()) {
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                case 2:
                    // The strings spell the private field names exactly, so renaming a field means
                    // editing its string too.
                    Object[] objects = {"type_", "timestamp_"};
                    AppStartMeasurement appStartMeasurement = DEFAULT_INSTANCE;
                    return new x0_2(appStartMeasurement, "", objects);
                case 3:
                    return new AppStartMeasurement();
                case 4:
                    return new AppStartMeasurementBuilder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    t0_2<AppStartMeasurement> parser = PARSER;
                    // The unlocked read skips locking once a parser exists; the re-read under the
                    // class lock stops two first callers from each creating one.
                    if (parser == null) {
                        synchronized (AppStartMeasurement.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new s_2.b_2<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * forNumber maps 0 to 7 back to these values and returns null for anything else, including
         * -1.
         */
        public enum LifecycleEventType implements u_2.c_2 {
            APPLICATION_INITIALIZED(0),
            ACTIVITY_STARTED(1),
            ACTIVITY_RESUMED(2),
            CONTENT_PROVIDER_CREATED(3),
            ACTIVITY_CREATED(4),
            APPLICATION_RUNTIME_INITIALIZED(5),
            DID_FINISH_LAUNCHING(6),
            WINDOW_DID_BECOME_VISIBLE(7),
            UNRECOGNIZED(-1);

            public final int number;

            LifecycleEventType(int number) {
                this.number = number;
            }

            public static LifecycleEventType forNumber(int value) {
                switch (value) {
                    case 0:
                        return APPLICATION_INITIALIZED;
                    case 1:
                        return ACTIVITY_STARTED;
                    case 2:
                        return ACTIVITY_RESUMED;
                    case 3:
                        return CONTENT_PROVIDER_CREATED;
                    case 4:
                        return ACTIVITY_CREATED;
                    case 5:
                        return APPLICATION_RUNTIME_INITIALIZED;
                    case 6:
                        return DID_FINISH_LAUNCHING;
                    case 7:
                        return WINDOW_DID_BECOME_VISIBLE;
                    default:
                        return null;
                }
            }

            @Override
            public final int x() {
                if (this == UNRECOGNIZED) {
                    throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                }
                return this.number;
            }
        }
    }

    static {
        AppStartEvent defaultInstance = new AppStartEvent();
        DEFAULT_INSTANCE = defaultInstance;
        s_2.x(AppStartEvent.class, defaultInstance);
    }

    /**
     * A null event throws NullPointerException first; when j() reports false the list is replaced
     * by s_2.w's result, so the add always lands on the current measurements_.
     */
    public static void addMeasurements(AppStartEvent event, AppStartMeasurement measurement) {
        event.getClass();
        if (!event.measurements_.j()) {
            event.measurements_ = s_2.w(event.measurements_);
        }
        event.measurements_.add(measurement);
    }

    public static AppStartEventBuilder newBuilder() {
        return (AppStartEventBuilder) DEFAULT_INSTANCE.o();
    }

    /**
     * event and then value are null-checked, so a null URL throws NullPointerException and url_
     * keeps its old value.
     */
    public static void setUrl(AppStartEvent event, String value) {
        event.getClass();
        value.getClass();
        event.url_ = value;
    }

    /**
     * Stores the enum's number, for example 1 for APP_WARM_START; UNRECOGNIZED throws from x
     * before type_ is written.
     */
    public static void setType(AppStartEvent appStartEvent, AppStartType appStartType) {
        appStartEvent.getClass();
        appStartEvent.type_ = appStartType.x();
    }

    /**
     * Reads index 0 without consulting getMeasurementsCount, so it expects at least one added
     * measurement.
     */
    public final AppStartMeasurement getFirstMeasurement() {
        return this.measurements_.get(0);
    }

    public final int getMeasurementsCount() {
        return this.measurements_.size();
    }

    // Dispatches on the ordinal of the requested runtime operation.
    @Override
    public final Object q(s_2.e_2 method) {
        // Ordinal 2 gives an x0_2 over the field names, 3 a new message, 4 a new builder, 5 the
        // shared default and 6 the parser; any ordinal past 6 throws.
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Names follow field-number order, type_ 1, measurements_ 2, url_ 3, with
                // AppStartMeasurement.class right after measurements_.
                Object[] objects = {"type_", "measurements_", AppStartMeasurement.class, "url_"};
                AppStartEvent appStartEvent = DEFAULT_INSTANCE;
                return new x0_2(appStartEvent, "", objects);
            case 3:
                return new AppStartEvent();
            case 4:
                return new AppStartEventBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                t0_2<AppStartEvent> parser = PARSER;
                if (parser == null) {
                    synchronized (AppStartEvent.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new s_2.b_2<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class AppStartEventBuilder extends s_2.a_2<telemetry.proto.AppStartEvent, AppStartEventBuilder> implements m0_2 {
        public AppStartEventBuilder() {
            super(getDefaultInstance());
        }
    }

    public static AppStartEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}

/*
 * Defines a protobuf-style tracked-event message made of a name and a map from string keys to
 * EventPropertyValue messages. Each EventPropertyValue holds three repeated lists, of strings,
 * doubles and booleans. Both classes keep a DEFAULT_INSTANCE passed to s_2.x during class
 * initialization and answer the base class through q with fresh instances, builders, a field-name
 * schema, the default instance or a lazily created parser. Changes go through static helpers that
 * take a message and edit it in place: setEventName and mutableEventProperties on the event, and
 * three addAll methods on a value. Each addAll method first replaces the stored list when its b
 * flag or j() check is false, then hands the new elements to a_2.l.
 */
package app.events.proto;

import com.bravemex.protobuf.e0_2;
import com.bravemex.protobuf.f0_2;
import com.bravemex.protobuf.j_2;
import com.bravemex.protobuf.l1_2;
import com.bravemex.protobuf.m0_2;
import com.bravemex.protobuf.s_2;
import com.bravemex.protobuf.t0_2;
import com.bravemex.protobuf.u_2;
import com.bravemex.protobuf.w0_2;
import com.bravemex.protobuf.x0_2;

import java.util.Arrays;
import java.util.List;

/**
 * Protobuf type {@code TrackEvent}
 */
public final class TrackEvent extends
        s_2<
                TrackEvent,
                TrackEvent.TrackEventBuilder> implements
        m0_2 {
    /**
     * Wire field numbers; the schema in q lists eventName_ and then eventProperties_ in this
     * order.
     */
    public static final int EVENTNAME_FIELD_NUMBER = 1;
    public static final int EVENTPROPERTIES_FIELD_NUMBER = 2;
    private static volatile t0_2<TrackEvent> PARSER;
    /**
     * Assigned before the static block below, since static initializers run in text order, so
     * s_2.x receives a non-null instance.
     */
    private static final TrackEvent DEFAULT_INSTANCE = new TrackEvent();
    /**
     * Starts as the shared f0_2.c map; mutableEventProperties stores what d() returns here before
     * the map is changed.
     */
    private f0_2<
            String, EventPropertyValue> eventProperties_ = (f0_2<String, EventPropertyValue>) f0_2.c;
    private String eventName_ = "";

    static {
        s_2.x(TrackEvent.class, DEFAULT_INSTANCE);
    }

    public static TrackEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TrackEvent.TrackEventBuilder newBuilder() {
        return (TrackEvent.TrackEventBuilder) DEFAULT_INSTANCE.o();
    }

    public static void setEventName(TrackEvent event, String eventName) {
        // Calling getClass() on a null argument throws NullPointerException, so a null name is
        // rejected before the field is touched.
        eventName.getClass();
        event.eventName_ = eventName;
    }

    /**
     * Replaces the event's map with what d() returns whenever its b flag is false. The returned
     * object is always the one now held in the field, so edits made through it reach this event.
     */
    public static f0_2 mutableEventProperties(TrackEvent event) {
        f0_2 eventProperties = event.eventProperties_;
        if (!eventProperties.b) {
            event.eventProperties_ = eventProperties.d();
        }
        return event.eventProperties_;
    }

    public final String getEventName() {
        return eventName_;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object q(s_2.e_2 method) {
        switch (method.ordinal()) {
            case 3: // fresh message instance
                return new TrackEvent();
            case 4: // fresh builder
                return new TrackEvent.TrackEventBuilder();
            case 2: { // schema description
                // Two field names, with the map's default entry right after eventProperties_,
                // giving three items.
                Object[] objects = new Object[] {
                        "eventName_",
                        "eventProperties_",
                        EventPropertiesDefaultEntryHolder.defaultEntry,
                };
                return new x0_2(DEFAULT_INSTANCE, "", objects);
            }
            case 5: // default instance
                return DEFAULT_INSTANCE;
            case 6: { // lazily created parser
                // Reads the volatile field once, then rechecks it under the TrackEvent class lock,
                // so racing threads build at most one parser.
                t0_2<TrackEvent> parser = PARSER;
                if (parser == null) {
                    synchronized (TrackEvent.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser =
                                    new s_2.b_2<TrackEvent>(
                                            DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            }
            case 0: // always initialized
                return (byte) 1;
            case 1:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class TrackEventBuilder extends
            s_2.a_2<
                    TrackEvent, TrackEvent.TrackEventBuilder> implements
            m0_2 {
        public TrackEventBuilder() {
            super(TrackEvent.getDefaultInstance());
        }
    }

    /**
     * Keeps the map's default entry in its own class, so it is built on first access. Its default
     * value call, EventPropertyValue.getDefaultInstance(), also initializes that class at that
     * point if it has not run yet.
     */
    public static final class EventPropertiesDefaultEntryHolder {
        public static final e0_2<
                String, EventPropertyValue> defaultEntry;

        static {
            // Declares a MESSAGE value type for the map, paired with the shared EventPropertyValue
            // default instance.
            defaultEntry = new e0_2<>(
                    l1_2.l,
                    "",
                    l1_2.MESSAGE,
                    EventPropertyValue.getDefaultInstance());
        }
    }

    /**
     * Property value message with three repeated fields: strings (1), doubles (2) and booleans
     * (3). It keeps its own default instance, q dispatch and lazy parser.
     */
    public static final class EventPropertyValue extends
            s_2<
                    EventPropertyValue,
                    EventPropertyValue.EventPropertyValueBuilder> implements
            m0_2 {
        public static final int BOOLVAL_FIELD_NUMBER = 3;
        public static final int DOUBLEVAL_FIELD_NUMBER = 2;
        private static volatile t0_2<EventPropertyValue> PARSER;
        public static final int STRINGVAL_FIELD_NUMBER = 1;
        private static final EventPropertyValue DEFAULT_INSTANCE = new EventPropertyValue();
        private int doubleValMemoizedSerializedSize = -1;
        private int boolValMemoizedSerializedSize = -1;
        /**
         * Each of the three lists starts as a shared object (w0_2.e, j_2.e, e_2.e). Its addAll
         * method replaces it before the first append.
         */
        private u_2.d_2<String> stringVal_ = (u_2.d_2<String>) (u_2.d_2) w0_2.e;
        private u_2.b_2 doubleVal_ = j_2.e;
        private u_2.a_2 boolVal_ = com.bravemex.protobuf.e_2.e;

        static {
            s_2.x(EventPropertyValue.class, DEFAULT_INSTANCE);
        }

        /**
         * Appends the given booleans to boolVal_ of the given value. The list may be rebuilt
         * first, and then a_2.l receives the values and the list now in the field.
         */
        public static void addAllBoolVal(EventPropertyValue propertyValue, List values) {
            // An unmodifiable list is copied into a larger modifiable one before appending.
            List boolVal = propertyValue.boolVal_;
            if (!((com.bravemex.protobuf.c_2) boolVal).b) {
                int size = boolVal.size();
                int capacity;
                // An empty list gets room for 10 elements; otherwise room is twice the size, so
                // size 1 gives 2 and size 4 gives 8.
                if (size == 0) {
                    capacity = 10;
                } else {
                    capacity = size * 2;
                }
                com.bravemex.protobuf.e_2 booleans = (com.bravemex.protobuf.e_2) boolVal;
                // Throws IllegalArgumentException when the chosen capacity is below booleans.d,
                // before anything is copied, so boolVal_ stays unchanged.
                if (capacity < booleans.d) {
                    throw new IllegalArgumentException();
                }
                // Arrays.copyOf keeps the existing elements and fills the extra slots with false;
                // the new object then replaces boolVal_.
                propertyValue.boolVal_ = new com.bravemex.protobuf.e_2(Arrays.copyOf(booleans.c, capacity), booleans.d, true);
            }
            com.bravemex.protobuf.a_2.l(values, propertyValue.boolVal_);
        }

        public static EventPropertyValue getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the same object as getDefaultInstance; the builder constructor uses this name.
         */
        public static EventPropertyValue getPrototype() {
            return DEFAULT_INSTANCE;
        }

        public static EventPropertyValue.EventPropertyValueBuilder newBuilder() {
            return (EventPropertyValue.EventPropertyValueBuilder) DEFAULT_INSTANCE.o();
        }

        /**
         * Appends strings to the given value. When j() is false, the list is first swapped for
         * what s_2.w returns, then a_2.l receives values and the stored list.
         */
        public static void addAllStringVal(EventPropertyValue propertyValue, List values) {
            u_2.d_2<String> stringVal = propertyValue.stringVal_;
            if (!stringVal.j()) {
                propertyValue.stringVal_ = s_2.w(stringVal);
            }
            com.bravemex.protobuf.a_2.l(values, propertyValue.stringVal_);
        }

        /**
         * Appends doubles to doubleVal_, rebuilding the list first when its b flag is false, in
         * the same way as addAllBoolVal.
         */
        public static void addAllDoubleVal(EventPropertyValue propertyValue, List values) {
            // An unmodifiable list is copied into a larger modifiable one before appending.
            List doubleVal = propertyValue.doubleVal_;
            if (!((com.bravemex.protobuf.c_2) doubleVal).b) {
                int size = doubleVal.size();
                int capacity;
                // Same sizing rule as for booleans: size 0 gives 10 and size 3 gives 6, and
                // Arrays.copyOf fills the extra slots with 0.0.
                if (size == 0) {
                    capacity = 10;
                } else {
                    capacity = size * 2;
                }
                j_2 doubles = (j_2) doubleVal;
                // A capacity below doubles.d throws IllegalArgumentException before doubleVal_ is
                // replaced.
                if (capacity < doubles.d) {
                    throw new IllegalArgumentException();
                }
                propertyValue.doubleVal_ = new j_2(Arrays.copyOf(doubles.c, capacity), doubles.d, true);
            }
            com.bravemex.protobuf.a_2.l(values, propertyValue.doubleVal_);
        }

        @Override
        @SuppressWarnings("unchecked")
        public final Object q(s_2.e_2 method) {
            switch (method.ordinal()) {
                case 3: // fresh message instance
                    return new EventPropertyValue();
                case 4: // fresh builder
                    return new EventPropertyValueBuilder();
                case 2: { // schema description
                    // Three names in field-number order with no extra items, since all three
                    // fields are lists of strings or primitives rather than messages.
                    Object[] objects = new Object[] {
                            "stringVal_",
                            "doubleVal_",
                            "boolVal_",
                    };
                    return new x0_2(DEFAULT_INSTANCE, "", objects);
                }
                case 5: // default instance
                    return DEFAULT_INSTANCE;
                case 6: { // lazily created parser
                    // Same double-checked locking, here on the EventPropertyValue class lock.
                    t0_2<EventPropertyValue> parser = PARSER;
                    if (parser == null) {
                        synchronized (EventPropertyValue.class) {
                            parser = PARSER;
                            if (parser == null) {
                                PARSER = parser =
                                        new s_2.b_2<EventPropertyValue>(
                                                DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return parser;
                }
                case 0: // always initialized
                    return (byte) 1;
                case 1:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Builder for EventPropertyValue; it declares no setters and passes the prototype instance
         * to the s_2.a_2 base.
         */
        public static final class EventPropertyValueBuilder extends
                s_2.a_2<
                        EventPropertyValue, EventPropertyValue.EventPropertyValueBuilder> implements
                m0_2 {
            public EventPropertyValueBuilder() {
                super(EventPropertyValue.getPrototype());
            }
        }
    }
}

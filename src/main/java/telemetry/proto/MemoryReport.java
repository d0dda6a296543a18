/*
 * Defines a memory report holding a list of MemorySample entries and a URL, with each sample
 * carrying a used-heap float and a timestamp. Static setters write fields of a given instance,
 * addMeasurements appends, and clearMeasurements resets the list to the shared starting object.
 * Both classes build their DEFAULT_INSTANCE in a static block and answer q requests with it, new
 * objects, an x0_2 built over the field names or a lazily made parser.
 */
package telemetry.proto;

import com.bravemex.protobuf.m0_2;
import com.bravemex.protobuf.s_2;
import com.bravemex.protobuf.t0_2;
import com.bravemex.protobuf.u_2;
import com.bravemex.protobuf.w0_2;
import com.bravemex.protobuf.x0_2;

public final class MemoryReport extends s_2<MemoryReport, MemoryReport.MemoryReportBuilder> implements m0_2 {
    public static final int MEASUREMENTS_FIELD_NUMBER = 1;
    public static final int URL_FIELD_NUMBER = 2;
    private static final MemoryReport DEFAULT_INSTANCE;
    private static volatile t0_2<MemoryReport> PARSER;
    /**
     * New reports all share the static w0_2.e object here until addMeasurements swaps in s_2.w's
     * result.
     */
    private u_2.d_2<MemorySample> measurements_ = (u_2.d_2<MemorySample>) (u_2.d_2) w0_2.e;
    private String url_ = "";

    /**
     * Field numbers are usedHeap_ 1 and timestamp_ 2, matching the name order in the array built
     * by its q.
     */
    public static final class MemorySample extends s_2<MemorySample, MemorySample.MemorySampleBuilder> implements m0_2 {
        private static final MemorySample DEFAULT_INSTANCE;
        private static volatile t0_2<MemorySample> PARSER;
        public static final int TIMESTAMP_FIELD_NUMBER = 2;
        public static final int USEDHEAP_FIELD_NUMBER = 1;
        private long timestamp_;
        private float usedHeap_;

        public static final class MemorySampleBuilder extends s_2.a_2<telemetry.proto.MemoryReport.MemorySample, MemorySampleBuilder> implements m0_2 {
            public MemorySampleBuilder() {
                super(getDefaultInstance());
            }
        }

        static {
            MemorySample defaultInstance = new MemorySample();
            DEFAULT_INSTANCE = defaultInstance;
            s_2.x(MemorySample.class, defaultInstance);
        }

        public static MemorySample getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static MemorySampleBuilder newBuilder() {
            return (MemorySampleBuilder) DEFAULT_INSTANCE.o();
        }

        /**
         * Stores any float, including negative or NaN values, with no check; a null instance fails
         * with NullPointerException on the write.
         */
        public static void setUsedHeap(MemorySample instance, float value) {
            instance.usedHeap_ = value;
        }

        public static void setTimestamp(MemorySample instance, long value) {
            instance.timestamp_ = value;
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
                    // The strings must spell the private field names exactly and stay in
                    // field-number order, usedHeap_ then timestamp_.
                    Object[] objects = {"usedHeap_", "timestamp_"};
                    MemorySample memorySample = DEFAULT_INSTANCE;
                    return new x0_2(memorySample, "", objects);
                case 3:
                    return new MemorySample();
                case 4:
                    return new MemorySampleBuilder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    // Double-checked locking on MemorySample.class: only the first caller builds
                    // the parser, and later calls return the volatile field without locking.
                    t0_2<MemorySample> parser = PARSER;
                    if (parser == null) {
                        synchronized (MemorySample.class) {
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
    }

    public static final class MemoryReportBuilder extends s_2.a_2<telemetry.proto.MemoryReport, MemoryReportBuilder> implements m0_2 {
        public MemoryReportBuilder() {
            super(getDefaultInstance());
        }
    }

    static {
        MemoryReport defaultInstance = new MemoryReport();
        DEFAULT_INSTANCE = defaultInstance;
        s_2.x(MemoryReport.class, defaultInstance);
    }

    /**
     * A null report throws NullPointerException first; if j() reports false the list is replaced
     * by s_2.w's result before measurement is added to it.
     */
    public static void addMeasurements(MemoryReport report, MemorySample measurement) {
        report.getClass();
        if (!report.measurements_.j()) {
            report.measurements_ = s_2.w(report.measurements_);
        }
        report.measurements_.add(measurement);
    }

    /**
     * report and then value are null-checked, so url_ is never assigned null through this method.
     */
    public static void setUrl(MemoryReport report, String value) {
        report.getClass();
        value.getClass();
        report.url_ = value;
    }

    public final int getMeasurementsCount() {
        return this.measurements_.size();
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
                // measurements_ is field 1 and url_ field 2, with MemorySample.class right after
                // the list field.
                Object[] objects = {"measurements_", MemorySample.class, "url_"};
                MemoryReport memoryReport = DEFAULT_INSTANCE;
                return new x0_2(memoryReport, "", objects);
            case 3:
                return new MemoryReport();
            case 4:
                return new MemoryReportBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Same lazy creation as MemorySample's parser, but locked on MemoryReport.class,
                // so each class keeps its own parser.
                t0_2<MemoryReport> parser = PARSER;
                if (parser == null) {
                    synchronized (MemoryReport.class) {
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

    public static MemoryReport getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The cast throws ClassCastException if o() on the default returns some other type.
     */
    public static MemoryReportBuilder newBuilder() {
        return (MemoryReportBuilder) DEFAULT_INSTANCE.o();
    }

    /**
     * Points measurements_ back at the shared w0_2.e start object rather than emptying the old
     * list, so the next addMeasurements runs the same j() check as on a new report.
     */
    public static void clearMeasurements(MemoryReport memoryReport) {
        memoryReport.getClass();
        memoryReport.measurements_ = (u_2.d_2<MemorySample>) (u_2.d_2) w0_2.e;
    }
}

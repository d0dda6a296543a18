/*
 * Defines a CPU performance report with a list of CpuSample entries, a URL and a core count, with
 * each sample holding a timestamp and kernel and user time percentages. Static setters write
 * fields of a given instance, addMeasurements appends to the list, and clearMeasurements resets it
 * to the shared starting object. Both classes set their DEFAULT_INSTANCE in a static block and
 * answer q requests with it, new objects, an x0_2 built over the field names or a lazily made
 * parser.
 */
package telemetry.proto;

import com.bravemex.protobuf.m0_2;
import com.bravemex.protobuf.s_2;
import com.bravemex.protobuf.t0_2;
import com.bravemex.protobuf.u_2;
import com.bravemex.protobuf.w0_2;
import com.bravemex.protobuf.x0_2;

public final class PerformanceReport extends s_2<PerformanceReport, PerformanceReport.PerformanceReportBuilder> implements m0_2 {
    public static final int MEASUREMENTS_FIELD_NUMBER = 1;
    /**
     * Field numbers run measurements_ 1, url_ 2, numberOfCpuCores_ 3, the order the array in q
     * lists them in.
     */
    public static final int NUMBEROFCPUCORES_FIELD_NUMBER = 3;
    public static final int URL_FIELD_NUMBER = 2;
    private static final PerformanceReport DEFAULT_INSTANCE;
    private static volatile t0_2<PerformanceReport> PARSER;
    private int numberOfCpuCores_;
    /**
     * Starts as the static w0_2.e object shared by new reports until addMeasurements swaps in
     * s_2.w's result.
     */
    private u_2.d_2<CpuSample> measurements_ = (u_2.d_2<CpuSample>) (u_2.d_2) w0_2.e;
    private String url_ = "";

    public static final class CpuSample extends s_2<CpuSample, CpuSample.CpuSampleBuilder> implements m0_2 {
        private static final CpuSample DEFAULT_INSTANCE;
        /**
         * CpuSample uses numbers 1, 3 and 4; no field in this class takes number 2.
         */
        public static final int KERNELTIMEPERCENT_FIELD_NUMBER = 3;
        private static volatile t0_2<CpuSample> PARSER;
        public static final int TIMESTAMP_FIELD_NUMBER = 1;
        public static final int USERTIMEPERCENT_FIELD_NUMBER = 4;
        private float kernelTimePercent_;
        private long timestamp_;
        private float userTimePercent_;

        public static final class CpuSampleBuilder extends s_2.a_2<telemetry.proto.PerformanceReport.CpuSample, CpuSampleBuilder> implements m0_2 {
            public CpuSampleBuilder() {
                super(telemetry.proto.PerformanceReport.CpuSample.getDefaultInstance());
            }
        }

        static {
            CpuSample defaultInstance = new CpuSample();
            DEFAULT_INSTANCE = defaultInstance;
            s_2.x(CpuSample.class, defaultInstance);
        }

        public static CpuSample getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static CpuSampleBuilder newBuilder() {
            return (CpuSampleBuilder) DEFAULT_INSTANCE.o();
        }

        /**
         * Stores any float with no 0 to 100 range check; a null instance throws
         * NullPointerException on the write.
         */
        public static void setKernelTimePercent(CpuSample instance, float value) {
            instance.kernelTimePercent_ = value;
        }

        public static void setTimestamp(CpuSample instance, long value) {
            instance.timestamp_ = value;
        }

        public static void setUserTimePercent(CpuSample instance, float value) {
            instance.userTimePercent_ = value;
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
                    // Names follow field-number order, timestamp_ 1, kernelTimePercent_ 3,
                    // userTimePercent_ 4, and must spell the private fields exactly.
                    Object[] objects = {"timestamp_", "kernelTimePercent_", "userTimePercent_"};
                    CpuSample cpuSample = DEFAULT_INSTANCE;
                    return new x0_2(cpuSample, "", objects);
                case 3:
                    return new CpuSample();
                case 4:
                    return new CpuSampleBuilder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    // Double-checked locking on CpuSample.class: the re-read inside the lock keeps
                    // concurrent first callers from building two parsers.
                    t0_2<CpuSample> parser = PARSER;
                    if (parser == null) {
                        synchronized (CpuSample.class) {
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

    public static final class PerformanceReportBuilder extends s_2.a_2<telemetry.proto.PerformanceReport, PerformanceReportBuilder> implements m0_2 {
        public PerformanceReportBuilder() {
            super(getDefaultInstance());
        }
    }

    static {
        PerformanceReport defaultInstance = new PerformanceReport();
        DEFAULT_INSTANCE = defaultInstance;
        s_2.x(PerformanceReport.class, defaultInstance);
    }

    /**
     * A null report throws NullPointerException first; when j() reports false, s_2.w's result
     * replaces the list before measurement is added.
     */
    public static void addMeasurements(PerformanceReport report, CpuSample measurement) {
        report.getClass();
        if (!report.measurements_.j()) {
            report.measurements_ = s_2.w(report.measurements_);
        }
        report.measurements_.add(measurement);
    }

    public static PerformanceReport getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PerformanceReportBuilder newBuilder() {
        return (PerformanceReportBuilder) DEFAULT_INSTANCE.o();
    }

    /**
     * Resets to the shared w0_2.e start object instead of emptying the old list, so later adds
     * pass the same j() check that a new report does.
     */
    public static void clearMeasurements(PerformanceReport report) {
        report.getClass();
        report.measurements_ = (u_2.d_2<CpuSample>) (u_2.d_2) w0_2.e;
    }

    /**
     * Any int is stored, including zero or negatives; a null report throws NullPointerException on
     * the write.
     */
    public static void setNumberOfCpuCores(PerformanceReport report, int value) {
        report.numberOfCpuCores_ = value;
    }

    /**
     * A null report throws NullPointerException at getClass before url_ is written.
     */
    public static void setUrl(PerformanceReport report, String value) {
        report.getClass();
        report.url_ = value;
    }

    public final int getMeasurementsCount() {
        return this.measurements_.size();
    }

    /**
     * Returns the stored reference as is, with no copy or null substitution.
     */
    public final String getUrl() {
        return this.url_;
    }

    // Dispatches on the ordinal of the requested runtime operation.
    @Override
    public final Object q(s_2.e_2 method) {
        // Cases 2 to 6 are listed before 0 and 1, yet a switch picks by value, so each ordinal
        // gets the same kind of answer as in CpuSample.q.
        switch (method.ordinal()) {
            case 2:
                // CpuSample.class sits right after measurements_, and the three names follow field
                // numbers 1, 2 and 3.
                Object[] objects = {"measurements_", CpuSample.class, "url_", "numberOfCpuCores_"};
                return new x0_2(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new PerformanceReport();
            case 4:
                return new PerformanceReportBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                t0_2<PerformanceReport> parser = PARSER;
                if (parser == null) {
                    synchronized (PerformanceReport.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new s_2.b_2<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 0:
                return (byte) 1;
            case 1:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}

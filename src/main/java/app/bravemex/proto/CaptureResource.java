/*
 * Defines a capture message that carries a total capture time and one resource, which is either a
 * single bitmap or a web resource mapping integer keys to bitmaps. Each of the three message types
 * keeps its own default instance, registered at class load. Each also repeats the same
 * dynamicMethod pattern, returning its layout, new instances, builders and a lazily built parser.
 * resource_ and resourceCase_ together form a one-of slot, in which the case number tells which
 * field the Object in resource_ belongs to. The bitmap map is copied on first write, so the shared
 * empty map is never changed.
 */
package app.bravemex.proto;

import com.bravemex.protobuf.ByteString;
import com.bravemex.protobuf.FieldType;
import com.bravemex.protobuf.GeneratedMessageLite;
import com.bravemex.protobuf.MapEntryLite;
import com.bravemex.protobuf.MapFieldLite;
import com.bravemex.protobuf.MessageLiteOrBuilder;
import com.bravemex.protobuf.Parser;
import com.bravemex.protobuf.RawMessageInfo;

public final class CaptureResource extends GeneratedMessageLite<CaptureResource, CaptureResource.CaptureResourceBuilder> implements MessageLiteOrBuilder {
    public static final int BITMAPRESOURCE_FIELD_NUMBER = 1;
    private static volatile Parser<CaptureResource> PARSER;
    private static final CaptureResource DEFAULT_INSTANCE;
    /**
     * Holds the field number of whatever resource_ currently contains; it starts at 0, with no
     * resource set.
     */
    private int resourceCase_;
    /**
     * Typed Object because it may hold either a BitmapResource or a WebResource, depending on
     * resourceCase_.
     */
    private Object resource_;
    public static final int TOTALCAPTURETIME_FIELD_NUMBER = 2;
    private double totalCaptureTime_;
    public static final int WEBPRESOURCE_FIELD_NUMBER = 4;

    /**
     * Raw bitmap bytes with their width, height and density, declared as field numbers 1 to 4.
     */
    public static final class BitmapResource extends GeneratedMessageLite<BitmapResource, BitmapResource.BitmapResourceBuilder> implements MessageLiteOrBuilder {
        public static final int CONTENTS_FIELD_NUMBER = 1;
        public static final int DENSITY_FIELD_NUMBER = 4;
        public static final int HEIGHT_FIELD_NUMBER = 3;
        private static volatile Parser<BitmapResource> PARSER;
        public static final int WIDTH_FIELD_NUMBER = 2;
        private static final BitmapResource DEFAULT_INSTANCE;
        private int density_;
        private int height_;
        private int width_;
        /**
         * Starts at ByteString.EMPTY rather than null, so an unset bitmap reads as zero bytes.
         */
        private ByteString contents_ = ByteString.EMPTY;

        public static final class BitmapResourceBuilder extends GeneratedMessageLite.Builder<BitmapResource, BitmapResourceBuilder> implements MessageLiteOrBuilder {
            public BitmapResourceBuilder() {
                super(BitmapResource.getDefaultInstance());
            }
        }

        public static BitmapResource getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static BitmapResourceBuilder newBuilder() {
            return (BitmapResourceBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        @Override // com.bravemex.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(MethodToInvoke methodToInvoke) {
            switch (methodToInvoke.ordinal()) {
                case 0:
                    return (byte) 1;
                case 2:
                    // Field names follow field-number order 1 to 4: contents, width, height,
                    // density.
                    return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"contents_", "width_", "height_", "density_"});
                case 3:
                    return new BitmapResource();
                case 4:
                    return new BitmapResourceBuilder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    // Same double-checked lazy creation as the outer message, but locked on
                    // BitmapResource's own class.
                    Parser<BitmapResource> parser = PARSER;
                    if (parser == null) {
                        synchronized (BitmapResource.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case 1:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Returns the same object as getDefaultInstance; BitmapsEntryDefaults uses this one as the
         * default map value.
         */
        public static BitmapResource defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        static {
            BitmapResource bitmapResource = new BitmapResource();
            DEFAULT_INSTANCE = bitmapResource;
            GeneratedMessageLite.registerDefaultInstance(BitmapResource.class, bitmapResource);
        }

        public static void setContents(BitmapResource bitmapResource, ByteString.LiteralByteString bytes) {
            // Throws NullPointerException for a null message before anything is written; the bytes
            // argument itself is stored as given.
            bitmapResource.getClass();
            bitmapResource.contents_ = bytes;
        }
    }

    public static final class CaptureResourceBuilder extends GeneratedMessageLite.Builder<CaptureResource, CaptureResourceBuilder> implements MessageLiteOrBuilder {
        public CaptureResourceBuilder() {
            super(CaptureResource.getDefaultInstance());
        }
    }

    /**
     * Groups several bitmaps under integer keys in one map field, field number 1.
     */
    public static final class WebResource extends GeneratedMessageLite<WebResource, WebResource.WebResourceBuilder> implements MessageLiteOrBuilder {
        public static final int BITMAPS_FIELD_NUMBER = 1;
        private static volatile Parser<WebResource> PARSER;
        private static final WebResource DEFAULT_INSTANCE;
        /**
         * Starts as the shared empty map; mutableBitmapsMap swaps in a private mutable copy before
         * the first write.
         */
        private MapFieldLite<Integer, BitmapResource> bitmaps_ = (MapFieldLite<Integer, BitmapResource>) MapFieldLite.EMPTY_MAP_FIELD;

        public static final class WebResourceBuilder extends GeneratedMessageLite.Builder<WebResource, WebResourceBuilder> implements MessageLiteOrBuilder {
            public WebResourceBuilder() {
                super(WebResource.getDefaultInstance());
            }

            public final void putBitmaps(int i, BitmapResource bitmapResource) {
                // Runs before instance is touched, so the put goes to the builder's working
                // message; mutableBitmapsMap then makes the map itself writable.
                copyOnWrite();
                WebResource.mutableBitmapsMap(instance).put(i, bitmapResource);
            }
        }

        public static final class BitmapsEntryDefaults {
            /**
             * Describes one map entry: a UINT32 key defaulting to 0 and a MESSAGE value defaulting
             * to BitmapResource's default instance.
             */
            public static final MapEntryLite<Integer, BitmapResource> ENTRY = new MapEntryLite<>(FieldType.UINT32, 0, FieldType.MESSAGE, BitmapResource.defaultInstance());
        }

        public static WebResource getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static WebResourceBuilder newBuilder() {
            return (WebResourceBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        @Override // com.bravemex.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(MethodToInvoke methodToInvoke) {
            switch (methodToInvoke.ordinal()) {
                case 0:
                    return (byte) 1;
                case 2:
                    // The entry descriptor follows the map field's name, giving the layout the key
                    // and value types of bitmaps_.
                    return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitmaps_", BitmapsEntryDefaults.ENTRY});
                case 3:
                    return new WebResource();
                case 4:
                    return new WebResourceBuilder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    Parser<WebResource> parser = PARSER;
                    if (parser == null) {
                        synchronized (WebResource.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case 1:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            WebResource webResource = new WebResource();
            DEFAULT_INSTANCE = webResource;
            GeneratedMessageLite.registerDefaultInstance(WebResource.class, webResource);
        }

        public static MapFieldLite mutableBitmapsMap(WebResource webResource) {
            MapFieldLite<Integer, BitmapResource> mapField = webResource.bitmaps_;
            // Only a map that is not mutable is copied; once a mutable copy is in place, later
            // calls return that same map, so repeated puts add to one map.
            if (!mapField.isMutable) {
                webResource.bitmaps_ = mapField.mutableCopy();
            }
            return webResource.bitmaps_;
        }
    }

    public static CaptureResource getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static CaptureResourceBuilder newBuilder() {
        return (CaptureResourceBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override // com.bravemex.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(MethodToInvoke methodToInvoke) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                // Order mirrors the fields: the one-of pair resource_ and resourceCase_, the class
                // for field 1, totalCaptureTime_ for field 2, then the class for field 4.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"resource_", "resourceCase_", BitmapResource.class, "totalCaptureTime_", WebResource.class});
            case 3:
                return new CaptureResource();
            case 4:
                return new CaptureResourceBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<CaptureResource> parser = PARSER;
                if (parser == null) {
                    synchronized (CaptureResource.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 1:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        CaptureResource captureResource = new CaptureResource();
        DEFAULT_INSTANCE = captureResource;
        GeneratedMessageLite.registerDefaultInstance(CaptureResource.class, captureResource);
    }

    public static void setTotalCaptureTime(CaptureResource captureResource, double d) {
        // Written directly on the given message, whichever resource is set.
        captureResource.totalCaptureTime_ = d;
    }

    public static void setWebResource(CaptureResource captureResource, WebResource webResource) {
        // Throws NullPointerException for a null message; a null webResource is stored as given.
        captureResource.getClass();
        captureResource.resource_ = webResource;
        // 4 matches WEBRESOURCE_FIELD_NUMBER; setting the case together with resource_ keeps the
        // pair in agreement and replaces any bitmap set before.
        captureResource.resourceCase_ = 4;
    }
}

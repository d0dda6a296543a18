/*
 * Defines a one-field message that holds a boolean availability flag, built on
 * GeneratedMessageLite. A single default instance is created and registered when the class loads,
 * and builders start from it. dynamicMethod answers the base class's requests by ordinal: it hands
 * back the field layout, a new instance, a builder, the default instance or a lazily built parser.
 * setIsAvailable writes the flag straight into the message it is given.
 */
package app.bravemex.proto;

import com.bravemex.protobuf.GeneratedMessageLite;
import com.bravemex.protobuf.MessageLiteOrBuilder;
import com.bravemex.protobuf.Parser;
import com.bravemex.protobuf.RawMessageInfo;

public final class AvailabilityMessage extends GeneratedMessageLite<AvailabilityMessage, AvailabilityMessage.AvailabilityMessageBuilder> implements MessageLiteOrBuilder {
    public static final int ISAVAILABLE_FIELD_NUMBER = 1;
    /**
     * Created lazily in dynamicMethod; volatile so that a parser stored under the lock is visible
     * to threads that read it without locking.
     */
    private static volatile Parser<AvailabilityMessage> PARSER;
    private static final AvailabilityMessage DEFAULT_INSTANCE;
    private boolean isAvailable_;

    public static final class AvailabilityMessageBuilder extends GeneratedMessageLite.Builder<AvailabilityMessage, AvailabilityMessageBuilder> implements MessageLiteOrBuilder {
        public AvailabilityMessageBuilder() {
            super(AvailabilityMessage.getDefaultInstance());
        }
    }

    public static AvailabilityMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AvailabilityMessageBuilder newBuilder() {
        return (AvailabilityMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override // com.bravemex.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(MethodToInvoke methodToInvoke) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                // Ordinal 0 always answers with the constant 1, and ordinal 1 below returns null
                // and stores nothing.
                return (byte) 1;
            case 2:
                // Describes the layout through the name of its only backing field, isAvailable_.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"isAvailable_"});
            case 3:
                return new AvailabilityMessage();
            case 4:
                return new AvailabilityMessageBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: read once without the lock, then check again inside it,
                // so at most one parser is ever stored even when threads race here.
                Parser<AvailabilityMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (AvailabilityMessage.class) {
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
        // Runs once at class load, so DEFAULT_INSTANCE is set before getDefaultInstance,
        // newBuilder or dynamicMethod can return it.
        AvailabilityMessage availabilityMessage = new AvailabilityMessage();
        DEFAULT_INSTANCE = availabilityMessage;
        GeneratedMessageLite.registerDefaultInstance(AvailabilityMessage.class, availabilityMessage);
    }

    public static void setIsAvailable(AvailabilityMessage availabilityMessage, boolean z) {
        // Writes the flag directly into the given instance without copying it, so it should only
        // be used on a message the caller owns.
        availabilityMessage.isAvailable_ = z;
    }
}

/*
 * Encoder singleton built like the four-field codec but with three MessageType fields, numbered 1
 * to 3, each using IntEncoding.DEFAULT.
 */
package codec2;

import descriptors.DescriptorBuilder;
import encoding.EncoderContext;
import encoding.ValueEncoder;

public final class MessageCodecTwo implements ValueEncoder {

    public static final MessageCodecTwo INSTANCE = new MessageCodecTwo();

    static {
        Class<MessageType> first = MessageType.class;
        Class<MessageType> second = MessageType.class;
        Class<MessageType> third = MessageType.class;
        IntEncoding intEncoding = IntEncoding.DEFAULT;
        DescriptorBuilder.build(androidx.datastore.preferences.protobuf.t0_2.g(third,
                androidx.datastore.preferences.protobuf.s0_2.j(androidx.datastore.preferences.protobuf.t0_2.g(second,
                androidx.datastore.preferences.protobuf.s0_2.j(androidx.datastore.preferences.protobuf.t0_2.g(first,
                new FieldInfo(1, intEncoding)), 2, intEncoding)), 3, intEncoding)));
    }

    @Override
    public final void encode(Object p0, Object p1) {

        RecordType recordType = (RecordType) p0;
        EncoderContext encodeContext = (EncoderContext) p1;
        // A wrong argument type fails with ClassCastException at the casts; otherwise throw null
        // raises a NullPointerException.
        throw null;
    }
}

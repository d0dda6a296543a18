/*
 * Encoder singleton whose class initialization builds a descriptor for four MessageType fields,
 * numbered 1 to 4, each with IntEncoding.DEFAULT. Its encode method casts its arguments and then
 * always throws a NullPointerException.
 */
package codec2;

import descriptors.DescriptorBuilder;
import encoding.EncoderContext;
import encoding.ValueEncoder;

public final class MessageCodecOne implements ValueEncoder {

    public static final MessageCodecOne INSTANCE = new MessageCodecOne();

    static {
        Class<MessageType> first = MessageType.class;
        Class<MessageType> second = MessageType.class;
        Class<MessageType> third = MessageType.class;
        Class<MessageType> fourth = MessageType.class;
        IntEncoding intEncoding = IntEncoding.DEFAULT;
        // The nested calls add fields from the innermost outward, field 1 first and field 4 last;
        // the built result is not kept.
        DescriptorBuilder.build(androidx.datastore.preferences.protobuf.t0_2.g(fourth,
                androidx.datastore.preferences.protobuf.s0_2.j(androidx.datastore.preferences.protobuf.t0_2.g(third,
                androidx.datastore.preferences.protobuf.s0_2.j(androidx.datastore.preferences.protobuf.t0_2.g(second,
                androidx.datastore.preferences.protobuf.s0_2.j(androidx.datastore.preferences.protobuf.t0_2.g(first,
                new FieldInfo(1, intEncoding)), 2, intEncoding)), 3, intEncoding)), 4, intEncoding)));
    }

    @Override
    public final void encode(Object p0, Object p1) {
        Record record = (Record) p0;
        EncoderContext encodeContext = (EncoderContext) p1;
        throw null;
    }
}

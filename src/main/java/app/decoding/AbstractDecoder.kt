/*
 * Supplies default behaviour for a decoder that is also its own composite decoder: beginStructure
 * and decodeInlineElement return this, so nested and inline reads go through the same instance and
 * share any state a subclass keeps. Element-level reads ignore the descriptor and index and
 * forward to the matching single-value read. Boolean, float, double, char, string and enum reads
 * all end in throwUntypedError unless a subclass overrides them. Byte, short, int and long reads,
 * plus the parsing, lookup and construction hooks, are left abstract, and the companion adds a
 * reflective instantiation check and image loader builders.
 */
package app.decoding

import android.content.Context
import b10.u1_2
import com.google.android.exoplayer2.metadata.Metadata
import com.stripe.android.model.ConfirmStripeIntentParams
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import com.stripe.android.model.PaymentMethodOptionsParams
import d10.c0_2
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import java.nio.ByteBuffer
import app.state.i_2
import ow.g_2
import ow.o_2
import pw.p_2
import x00.h_2

abstract class AbstractDecoder : Decoder, CompositeDecoder, qd.a_2 {
    companion object {
        @JvmField
        val imageDestination: o_2<Any?> = o_2("image-destination")

        @JvmField
        val imageReplacementTextIsLink: o_2<Any?> = o_2("image-replacement-text-is-link")

        @JvmField
        val imageSize: o_2<Any?> = o_2("image-size")

        @JvmStatic
        fun checkInstantiable(c: Class<*>) {
            val modifiers: Int = c.modifiers
            // Under reflection an interface also carries the abstract modifier bit, so the
            // interface test must run first for an interface to get its own message; any concrete
            // class passes through without effect.
            if (Modifier.isInterface(modifiers)) {
                throw UnsupportedOperationException("Interface can't be instantiated! Interface name: " + c.name)
            }
            if (Modifier.isAbstract(modifiers)) {
                throw UnsupportedOperationException("Abstract class can't be instantiated! Class name: " + c.name)
            }
        }

        @JvmStatic
        fun newLoaderBuilder(context: Context): ow.e_2 {
            val builder = ow.e_2(context)
            builder.b(p_2())
            return builder
        }

        @JvmStatic
        fun createImageLoader(context: Context): g_2 {
            val builder = newLoaderBuilder(context)
            // The builder from newLoaderBuilder has already had b called with one p_2; this line
            // calls b again with a separate new p_2 before a() produces the g_2.
            builder.b(p_2())
            return builder.a()
        }
    }

    override fun decodeBoolean(): Boolean = throwUntypedError()
    abstract override fun decodeByte(): Byte
    abstract override fun decodeShort(): Short
    abstract override fun decodeInt(): Int
    abstract override fun decodeLong(): Long
    override fun decodeFloat(): Float = throwUntypedError()
    override fun decodeDouble(): Double = throwUntypedError()

    override fun decodeNull() {}

    abstract fun restoreState(state: c0_2)

    abstract fun isCompatible(value: m2.c_2): Boolean

    abstract fun createEncoder(type: cy.d_2<*>, typeArguments: List<*>): x00.b_2<*>?

    abstract fun findDeserializer(className: String, type: cy.d_2<*>): x00.a_2<*>?

    abstract fun findSerializer(type: cy.d_2<*>, value: Any?): x00.i_2<*>?

    override fun decodeNotNullMark(): Boolean = true

    /**
     * Declared as returning Nothing, so it can stand as the whole body of any typed read; the
     * message names the runtime class of the concrete decoder, not AbstractDecoder.
     */
    open fun throwUntypedError(): Nothing = throw h_2("${this::class} can't retrieve untyped values")

    abstract fun parseList(ext: String, defaultList: List<*>): List<*>

    override fun beginStructure(descriptor: z00.e_2): CompositeDecoder = this

    override fun D(buffer: qd.c_2): Metadata? {
        // The !! throws a NullPointerException when the buffer has no data; the three layout
        // conditions (position zero, a backing array, array offset zero) are handed to qe.a_2.b
        // before any parsing starts.
        val data = buffer.d!!
        qe.a_2.b(data.position() == 0 && data.hasArray() && data.arrayOffset() == 0)
        // When buffer.j() is true nothing is parsed and null is returned; otherwise the subclass
        // parses the same ByteBuffer that was just checked.
        return if (buffer.j()) null else parseMetadata(buffer, data)
    }

    @Throws(com.google.crypto.tink.shaded.protobuf.k_2.b_2::class)
    abstract fun parseFrom(bytes: ByteArray, offset: Int, length: Int)

    abstract fun parseMetadata(buffer: qd.c_2, data: ByteBuffer): Metadata?

    abstract fun readValue(key: i_2): Any?

    abstract fun createValue(): Any?

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    abstract fun newInstance(type: Class<*>): Any?

    abstract fun transform(input: e00.h_2): b00.u1_2

    override fun decodeUnit() {}

    abstract fun createConfirmParams(paymentMethod: PaymentMethod): ConfirmStripeIntentParams

    abstract fun createConfirmPaymentIntentParams(
        pmCreateParams: PaymentMethodCreateParams,
        optionsParams: PaymentMethodOptionsParams?
    ): ConfirmStripeIntentParams?

    override fun decodeDoubleElement(descriptor: u1_2, index: Int): Double = decodeDouble()
    override fun decodeLongElement(descriptor: z00.e_2, index: Int): Long = decodeLong()
    override fun decodeStringElement(descriptor: z00.e_2, index: Int): String = decodeString()
    override fun decodeFloatElement(descriptor: u1_2, index: Int): Float = decodeFloat()
    override fun decodeChar(): Char = throwUntypedError()
    override fun decodeCharElement(descriptor: u1_2, index: Int): Char = decodeChar()
    override fun decodeEnum(enumDescriptor: z00.e_2): Int = throwUntypedError()
    override fun decodeShortElement(descriptor: u1_2, index: Int): Short = decodeShort()
    override fun decodeByteElement(descriptor: u1_2, index: Int): Byte = decodeByte()

    override fun endStructure(descriptor: z00.e_2) {}

    override fun decodeString(): String = throwUntypedError()

    /**
     * Resolves the element's own descriptor through descriptor.j(index) and passes it to
     * decodeInlineElement, which by default returns this instance.
     */
    override fun decodeNestedElement(descriptor: u1_2, index: Int): Decoder = decodeInlineElement(descriptor.j(index))
    override fun <T> decodeSerializableElement(
        descriptor: z00.e_2,
        index: Int,
        deserializer: x00.a_2<T>,
        previousValue: T?
    ): T {
        return decodeSerializable(deserializer)
    }
    override fun <T> decodeSerializable(deserializer: x00.a_2<T>): T = deserializer.deserialize(this)
    override fun <T> decodeNullableSerializableElement(
        descriptor: z00.e_2,
        index: Int,
        deserializer: x00.b_2<T>,
        previousValue: T?
    ): T? {
        // decodeNotNullMark is true by default, so unless a subclass overrides it this always
        // decodes through the deserializer; the decodeNull branch is reached only when both checks
        // are false.
        return if (deserializer.descriptor.c() || decodeNotNullMark()) {
            decodeSerializable(deserializer)
        } else {
            decodeNull()
            null
        }
    }

    override fun decodeInlineElement(descriptor: z00.e_2): Decoder = this

    override fun decodeBooleanElement(descriptor: z00.e_2, index: Int): Boolean = decodeBoolean()

    override fun decodeIntElement(descriptor: z00.e_2, index: Int): Int = decodeInt()
}

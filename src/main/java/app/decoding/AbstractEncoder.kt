/*
 * Provides byte-order and carry-less multiplication helpers for 128-bit blocks alongside a base
 * encoder that is also its own composite encoder. The companion reads and writes 32- and 64-bit
 * integers in big- and little-endian order, multiplies two 128-bit values held as pairs of longs,
 * and XORs 16-byte blocks. In the encoder, every element-level write first calls the abstract
 * encodeElementHeader with the descriptor and index and then the matching single-value write, so a
 * subclass controls element framing in one place. Most value writes, nested structures and the
 * member, callback and processor hooks are left abstract.
 */
package app.decoding

import b00.f0_2
import b10.u1_2
import app.inference.h_2
import ig.g_2
import ig.p_2
import kotlin.experimental.xor
import x00.i_2

abstract class AbstractEncoder : Encoder, CompositeEncoder {
    companion object {
        @JvmStatic
        fun readIntBigEndian(offset: Int, bytes: ByteArray): Int {
            // Reads bytes offset through offset+3. Only the first byte is left unmasked, because
            // shl 24 pushes its sign extension out of the Int; the others need and 0xFF. Bytes
            // 0x80,0x00,0x00,0x01 give 0x80000001.
            return (bytes[offset].toInt() shl 24) or
                ((bytes[offset + 1].toInt() and 0xFF) shl 16) or
                ((bytes[offset + 2].toInt() and 0xFF) shl 8) or
                ((bytes[offset + 3].toInt() and 0xFF))
        }

        // Carry-less 64-bit multiply: each operand is split into four interleaved bit lanes
        // so that ordinary multiplication cannot carry across lanes.
        @JvmStatic
        fun multiplyGf128(x: Long, y: Long): Long {
            // -0x7777777777777778L is 0x8888888888888888 written as a signed literal, so the four
            // masks take bits 0, 1, 2 and 3 of each nibble. Lanes i and j multiply into lane (i+j)
            // mod 4, which is why x1*y3 and x3*y1 both feed lane 0.
            val x0 = x and 0x1111111111111111L
            val x1 = x and 0x2222222222222222L
            val x2 = x and 0x4444444444444444L
            val x3 = x and -0x7777777777777778L
            val y0 = y and 0x1111111111111111L
            val y1 = y and 0x2222222222222222L
            val y2 = y and 0x4444444444444444L
            val y3 = y and -0x7777777777777778L
            return (
                (x0 * y0) xor (x1 * y3) xor (x2 * y2) xor (x3 * y1)) and 0x1111111111111111L or
                (((x0 * y1) xor (x1 * y0) xor (x2 * y3) xor (x3 * y2)) and 0x2222222222222222L) or
                (((x0 * y2) xor (x1 * y1) xor (x2 * y0) xor (x3 * y3)) and 0x4444444444444444L) or
                (((x0 * y3) xor (x1 * y2) xor (x2 * y1) xor (x3 * y0)) and -0x7777777777777778L)
        }

        @JvmStatic
        fun writeIntBigEndian(bytes: ByteArray, value: Int, offset: Int) {
            // toByte keeps only the low 8 bits, so 0x01020304 is stored as 01 02 03 04 from offset
            // onward; writeIntLittleEndian stores the same bytes in reverse.
            bytes[offset] = (value ushr 24).toByte()
            bytes[offset + 1] = (value ushr 16).toByte()
            bytes[offset + 2] = (value ushr 8).toByte()
            bytes[offset + 3] = value.toByte()
        }

        @JvmStatic
        fun writeIntLittleEndian(bytes: ByteArray, value: Int, offset: Int) {
            bytes[offset] = value.toByte()
            bytes[offset + 1] = (value ushr 8).toByte()
            bytes[offset + 2] = (value ushr 16).toByte()
            bytes[offset + 3] = (value ushr 24).toByte()
        }

        @JvmStatic
        fun readIntLittleEndian(offset: Int, bytes: ByteArray): Int {
            return (bytes[offset].toInt() and 0xFF) or
                ((bytes[offset + 1].toInt() and 0xFF) shl 8) or
                ((bytes[offset + 2].toInt() and 0xFF) shl 16) or
                (bytes[offset + 3].toInt() shl 24)
        }

        @JvmStatic
        fun readLongLittleEndian(offset: Int, bytes: ByteArray): Long {
            // The 0xffffffffL mask stops a negative low word from sign-extending before the OR;
            // without it a low word of 0x80000000 would set all of bits 32 to 63.
            val low = readIntLittleEndian(offset, bytes).toLong() and 0xffffffffL
            val high = readIntLittleEndian(offset + 4, bytes).toLong() and 0xffffffffL
            return low or (high shl 32)
        }

        @JvmStatic
        fun writeLongBigEndian(offset: Int, value: Long, bytes: ByteArray) {
            // Writes eight bytes in total, the upper 32 bits at offset and the lower 32 bits at
            // offset+4.
            val high = (value ushr 32).toInt()
            val low = (value and 0xffffffffL).toInt()
            writeIntBigEndian(bytes, high, offset)
            writeIntBigEndian(bytes, low, offset + 4)
        }

        // Multiplies the 128-bit values held in a and b and stores the reduced product back into a.
        @JvmStatic
        fun multiplyAndReduceGf128(a: LongArray, b: LongArray) {
            // All four words are read into locals before a is written, so a[1] is still computed
            // from the old values after a[0] changes. The call also works when a and b are the
            // same array, and b itself is never modified.
            val x0 = a[0]
            val x1 = a[1]
            val y0 = b[0]
            val y1 = b[1]
            val rx0 = java.lang.Long.reverse(x0)
            val rx1 = java.lang.Long.reverse(x1)
            val ry0 = java.lang.Long.reverse(y0)
            val ry1 = java.lang.Long.reverse(y1)
            // Three Karatsuba-style products are formed: low words, high words, and the XOR of
            // both halves. Each is computed once directly, shifted left by one, and once on
            // bit-reversed operands with the result reversed back. The second form yields the
            // upper bits of the 127-bit carry-less product.
            val z0 = java.lang.Long.reverse(multiplyGf128(rx0, ry0))
            val z2 = multiplyGf128(x0, y0) shl 1
            val z1 = java.lang.Long.reverse(multiplyGf128(rx1, ry1))
            val z3 = multiplyGf128(x1, y1) shl 1
            val z1_ = java.lang.Long.reverse(multiplyGf128(rx0 xor rx1, ry0 xor ry1))
            val z3_ = (multiplyGf128(x0 xor x1, y0 xor y1) shl 1)
            val zM_ = z3_ xor (z1 xor z2 xor z3)
            val zM_r = zM_ xor ((z3 shl 62) xor (z3 shl 57))
            // The remaining shift-and-XOR steps fold the upper words of the combined product back
            // into the two result words before a is overwritten.
            a[0] = z0 xor ((zM_r ushr 7) xor (zM_r xor (zM_r ushr 1) xor (zM_r ushr 2)))
            a[1] = (zM_r shl 57) xor ((zM_r shl 63) xor (zM_r shl 62)) xor
                (z1_ xor (z2 xor z0 xor z1) xor (z3 xor (z3 ushr 1) xor (z3 ushr 2) xor (z3 ushr 7)))
        }

        @JvmStatic
        fun xorBlock(a: ByteArray, b: ByteArray) {
            // Touches exactly 16 bytes, so both arrays need at least 16 elements or the loop
            // throws ArrayIndexOutOfBoundsException.
            for (i in 0 until 16) a[i] = (a[i] xor b[i])
        }

        @JvmStatic
        fun xorBlockWithOffset(a: ByteArray, b: ByteArray, offset: Int) {
            for (i in 0 until 16) {
                // Reads b from offset through offset+15, so b must hold at least offset+16 bytes.
                a[i] = (a[i] xor b[offset + i])
            }
        }
    }

    abstract fun createCallback(
        clazz: h_2
    ): f0_2

    abstract fun copyMember(parent: ly.b_2, other: ly.b_2)

    abstract override fun encodeChar(value: Char)

    override fun encodeBooleanElement(descriptor: z00.e_2, index: Int, value: Boolean) {
        encodeElementHeader(descriptor, index)
        encodeBoolean(value)
    }

    override fun encodeSerializableElement(descriptor: z00.e_2, index: Int, serializer: i_2<Any?>, value: Any?) {
        encodeElementHeader(descriptor, index)
        encodeSerializableValue(serializer, value)
    }

    override fun encodeFloatElement(descriptor: u1_2, index: Int, value: Float) {
        encodeElementHeader(descriptor, index)
        encodeFloat(value)
    }

    abstract fun isSupported(parent: x7.e_2): Boolean

    override fun beginCollection(descriptor: z00.e_2): CompositeEncoder = beginStructure(descriptor)

    abstract fun addMember(function: ly.b_2)

    override fun encodeCharElement(descriptor: u1_2, index: Int, value: Char) {
        encodeElementHeader(descriptor, index)
        encodeChar(value)
    }

    override fun endEncoding() {}

    open fun addMembers(
        member: ly.b_2,
        members: Collection<ly.b_2>
    ) {
        member.y0(members)
    }

    abstract fun isEnabled(): Boolean

    override fun encodeShortElement(descriptor: u1_2, index: Int, value: Short) {
        encodeElementHeader(descriptor, index)
        encodeShort(value)
    }

    override fun encodeStringElement(descriptor: z00.e_2, index: Int, value: String) {
        encodeElementHeader(descriptor, index)
        encodeString(value)
    }

    override fun encodeNullableSerializableElement(
        descriptor: z00.e_2,
        index: Int,
        serializer: x00.b_2<Any?>,
        value: Any?
    ) {
        encodeElementHeader(descriptor, index)
        // The header is written even for a null value. The value goes to the serializer when it is
        // non-null or when serializer.descriptor.c() is true, and encodeNull is used only when
        // both are false.
        if (serializer.descriptor.c() || value != null) {
            encodeSerializableValue(serializer, value)
        } else {
            encodeNull()
        }
    }

    override fun encodeByteElement(descriptor: u1_2, index: Int, value: Byte) {
        encodeElementHeader(descriptor, index)
        encodeByte(value)
    }

    abstract override fun encodeBoolean(value: Boolean)
    abstract override fun encodeFloat(value: Float)
    override fun encodeDoubleElement(descriptor: u1_2, index: Int, value: Double) {
        encodeElementHeader(descriptor, index)
        encodeDouble(value)
    }

    abstract fun createProcessor(config: g_2): p_2

    abstract fun isEmpty(): Boolean

    abstract override fun encodeDouble(value: Double)

    abstract override fun encodeByte(value: Byte)
    abstract override fun encodeShort(value: Short)
    override fun encodeInlineElement(descriptor: u1_2, index: Int): Encoder {
        encodeElementHeader(descriptor, index)
        // After the header, the element's own descriptor from descriptor.j(index) opens the nested
        // encoder that the caller writes the inline value into.
        return beginNestedStructure(descriptor.j(index))
    }

    abstract fun encodeElementHeader(descriptor: z00.e_2, index: Int)

    abstract override fun encodeInt(value: Int)

    /**
     * The parameter order here is index, value, descriptor, unlike the descriptor-first order of
     * the other element writes, so callers passing arguments by position must follow it.
     */
    override fun encodeIntElement(index: Int, value: Int, descriptor: z00.e_2) {
        encodeElementHeader(descriptor, index)
        encodeInt(value)
    }

    abstract override fun encodeString(value: String)

    abstract override fun encodeSerializableValue(serializer: i_2<Any?>, value: Any?)

    abstract override fun encodeLong(value: Long)

    override fun encodeLongElement(descriptor: z00.e_2, index: Int, value: Long) {
        encodeElementHeader(descriptor, index)
        encodeLong(value)
    }

    abstract override fun beginNestedStructure(descriptor: z00.e_2): Encoder
}

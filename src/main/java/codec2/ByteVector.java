/*
 * Append-only byte buffer that writes big-endian integers, raw bytes and a length-prefixed
 * UTF-8-style encoding of strings at position, the next free index. Every put method first checks
 * the room left and calls grow, which makes the array at least double its size and copies the
 * first position bytes, so position must stay within the array length. The data field holds a byte
 * array in all the code shown, and each method casts it before use.
 */
package codec2;

import java.io.Serializable;

public final class ByteVector {

    /**
     * Index of the next byte to write; each put advances it by the bytes written, and grow copies
     * only the bytes below it.
     */
    public int position;
    public Serializable data;

    public ByteVector() {
        this.data = new byte[64];
    }

    public ByteVector(int size) {
        this.data = new byte[size];
    }

    /**
     * Measures the encoded size first, so the prefix and the capacity check are known before any
     * byte is written; a string that is too large throws before the buffer changes.
     */
    public final void putUTF8(String str, int offset, int maxLen) {

        int len = str.length();

        int encodedLen = offset;
        for (int k = offset; k < len; k += 1) {

            char c = str.charAt(k);

            // Characters 1 to 127 take one byte, and up to 0x7FF take two, so 'é' (0xE9) counts
            // two; zero falls into the two-byte branch, so a NUL character is written as two
            // bytes; anything higher takes three.
            if (c >= 1 && c <= 127) {
                encodedLen += 1;
            } else if (c <= '\u07FF') {
                encodedLen += 2;
            } else {
                encodedLen += 3;
            }
        }

        if (encodedLen > maxLen) {
            throw new IllegalArgumentException("UTF8 string too large");
        }

        // Rewrites the two-byte length prefix that precedes the characters already written.
        int i = this.position - offset - 2;

        // The prefix is written only when its two bytes lie at or after the start of the array.
        if (i >= 0) {
            ((byte[]) this.data)[i] = (byte) (encodedLen >>> 8);
            ((byte[]) this.data)[i + 1] = (byte) encodedLen;
        }

        // Grows by exactly the bytes still to append, counted from offset.
        if (this.position + encodedLen - offset > ((byte[]) this.data).length) {
            this.grow(encodedLen - offset);
        }

        int index = this.position;

        for (int j = offset; j < len; j += 1) {

            char c1 = str.charAt(j);

            if (c1 >= 1 && c1 <= 127) {
                ((byte[]) this.data)[index++] = (byte) c1;
            } else if (c1 <= '\u07FF') {
                ((byte[]) this.data)[index++] = (byte) (0xC0 | 0x1F & c1 >> 6);
                ((byte[]) this.data)[index++] = (byte) (0x80 | 0x3F & c1);
            } else {
                ((byte[]) this.data)[index++] = (byte) (0xE0 | 0x0F & c1 >> 12);
                ((byte[]) this.data)[index++] = (byte) (0x80 | 0x3F & c1 >> 6);
                ((byte[]) this.data)[index++] = (byte) (0x80 | 0x3F & c1);
            }
        }
        this.position = index;
    }

    /**
     * Picks the larger of twice the current length and position plus amount: with 64 bytes,
     * position 60 and amount 10 the new size is 128, but with 4 bytes, position 4 and amount 10 it
     * is 14.
     */
    public final void grow(int amount) {

        int newSize;

        if (((byte[]) this.data).length * 2 <= this.position + amount) {
            newSize = this.position + amount;
        } else {
            newSize = ((byte[]) this.data).length * 2;
        }

        byte[] newData = new byte[newSize];

        // Only bytes below position are copied, so anything past it in the old array is dropped.
        System.arraycopy(((byte[]) this.data), 0, newData, 0, this.position);

        this.data = newData;
    }

    public final void putBytePair(int byteValue1, int byteValue2) {

        if (this.position + 2 > ((byte[]) this.data).length) {
            grow(2);
        }

        ((byte[]) this.data)[this.position++] = (byte) byteValue1;
        ((byte[]) this.data)[this.position++] = (byte) byteValue2;
    }

    /**
     * Writes the fixed byte 0x0F, then byteValue, then shortValue high byte first, four bytes in
     * all.
     */
    public final void putTaggedShort(int byteValue, int shortValue) {

        if (this.position + 4 > ((byte[]) this.data).length) {
            grow(4);
        }

        ((byte[]) this.data)[this.position++] = (byte) 0x0F;
        ((byte[]) this.data)[this.position++] = (byte) byteValue;
        ((byte[]) this.data)[this.position++] = (byte) (shortValue >>> 8);
        ((byte[]) this.data)[this.position++] = (byte) shortValue;
    }

    public final void putByteShort(int byteValue, int shortValue) {

        if (this.position + 3 > ((byte[]) this.data).length) {
            grow(3);
        }

        ((byte[]) this.data)[this.position++] = (byte) byteValue;
        ((byte[]) this.data)[this.position++] = (byte) (shortValue >>> 8);
        ((byte[]) this.data)[this.position++] = (byte) shortValue;
    }

    public final void putByteShortShort(int byteValue, int shortValue1, int shortValue2) {

        if (this.position + 5 > ((byte[]) this.data).length) {
            grow(5);
        }

        ((byte[]) this.data)[this.position++] = (byte) byteValue;
        ((byte[]) this.data)[this.position++] = (byte) (shortValue1 >>> 8);
        ((byte[]) this.data)[this.position++] = (byte) shortValue1;
        ((byte[]) this.data)[this.position++] = (byte) (shortValue2 >>> 8);
        ((byte[]) this.data)[this.position++] = (byte) shortValue2;
    }

    public final void putByte(int byteValue) {

        // The new position is computed up front because grow leaves position as it is.
        int newPosition = this.position + 1;

        if (newPosition > ((byte[]) this.data).length) {
            grow(1);
        }

        ((byte[]) this.data)[this.position] = (byte) byteValue;
        this.position = newPosition;
    }

    public final void putByteArray(byte[] bytes, int offset, int length) {

        if (this.position + length > ((byte[]) this.data).length) {
            grow(length);
        }

        // With null bytes the length is still reserved and position still advances, so those bytes
        // are left unwritten.
        if (bytes != null) {
            System.arraycopy(bytes, offset, ((byte[]) this.data), this.position, length);
        }

        this.position += length;
    }

    /**
     * Big-endian: 0x01020304 is written as 01 02 03 04.
     */
    public final void putInt(int intValue) {

        if (this.position + 4 > ((byte[]) this.data).length) {
            grow(4);
        }

        ((byte[]) this.data)[this.position++] = (byte) (intValue >>> 24);
        ((byte[]) this.data)[this.position++] = (byte) (intValue >>> 16);
        ((byte[]) this.data)[this.position++] = (byte) (intValue >>> 8);
        ((byte[]) this.data)[this.position++] = (byte) intValue;
    }

    /**
     * Only the low 16 bits are kept, so 0x12345 writes 23 45.
     */
    public final void putShort(int shortValue) {

        if (this.position + 2 > ((byte[]) this.data).length) {
            grow(2);
        }

        ((byte[]) this.data)[this.position++] = (byte) (shortValue >>> 8);
        ((byte[]) this.data)[this.position++] = (byte) shortValue;
    }
}

/*
 * Appends code values to a StringBuilder as chars in three ways: bytes packed into base 900 after
 * a marker, digit strings converted in chunks to base 900, and text mapped to values 0 to 29 and
 * paired in base 30. Text encoding tracks a mode of 0 to 3, looks characters up in two 128-entry
 * index tables built once at class load, and returns its final mode.
 */
package codec;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class TextEncoder {
    public static final byte[] upperAlphabet = {};
    public static final byte[] lowerAlphabet = {};

    public static final byte[] upperIndex = new byte[128];
    public static final byte[] lowerIndex = new byte[128];

    public static final Charset charset = StandardCharsets.ISO_8859_1;
    static {
        // -1 marks a character absent from an alphabet; the encoder tests for it before using an
        // index.
        Arrays.fill(upperIndex, (byte) -1);
        for (int i = 0; i < upperAlphabet.length; i++) {
            if (upperAlphabet[i] > 0)
                upperIndex[upperAlphabet[i]] = (byte) i;
        }
        Arrays.fill(lowerIndex, (byte) -1);
        for (int i = 0; i < lowerAlphabet.length; i++) {
            if (lowerAlphabet[i] > 0)
                lowerIndex[lowerAlphabet[i]] = (byte) i;
        }
    }

    // Packs each group of six bytes into five base-900 values; leftover bytes are written one by one.
    public static void encodeBytes(
            final byte[] data, final int length, final int offset, StringBuilder out) {
        // 913 for one byte at offset 0, 924 when length divides by 6, else 901; data is read from
        // index 0, and offset only affects this choice.
        out.append(
                length == 1 && offset == 0
                        ? '\u0391' /*913*/
                        : length % 6 == 0 ? '\u039c' /*924*/ : '\u0385' /*901*/);

        int i = 0;
        if (length >= 6) {
            final long divisor = 900;
            final char[] d = new char[5];
            for (; length - i >= 6; i += 6) {
                long n = 0L;
                // Builds a 48-bit big-endian number from six unsigned bytes, which fits in a long.
                for (int j = 0; j < 6; j++)
                    n = (n << 8) + (data[i + j] & 255); //unsigned
                // Five base-900 digits suffice because 900^5 is about 5.9e14, above 2^48; they
                // come out least significant first and are reversed below.
                for (int j = 0; j < 5; j++, n /= divisor)
                    d[j] = (char) (n % divisor);
                for (int j = d.length - 1; j >= 0; j--) out.append(d[j]);
            }
        }
        for (; i < length; i++)
            out.append((char) (data[i] & 255) /* unsigned*/);
    }

    public static void encodeDigits(
            final int offset, final int remaining, final String msg, StringBuilder out) {
        final var acc = new StringBuilder(remaining / 3 + 1);
        final BigInteger divisor = BigInteger.valueOf(900);
        final BigInteger zero = BigInteger.valueOf(0);
        // Converts at most 44 digits at a time; with remaining 50 that is chunks of 44 and 6, and
        // remaining 0 appends nothing.
        for (int i = 0; i < remaining; ) {
            acc.setLength(0);
            final int count = Math.min(44, remaining - i);
            // The leading 1 keeps leading zeros: "123" becomes 1123, which is 1*900+223, so out
            // receives 1 then 223. Non-digit text makes BigInteger throw NumberFormatException.
            BigInteger value = new BigInteger("1" + msg.substring(offset + i, offset + i + count));
            do {
                acc.append((char) value.mod(divisor).intValue());
                value = value.divide(divisor);
            } while (!value.equals(zero));
            for (int j = acc.length() - 1; j >= 0; j--) out.append(acc.charAt(j));
            i += count;
        }
    }

    public static int encodeText(
        final CharSequence msg, final int offset, final int msgLen, final StringBuilder out, int initialMode) {
      final var buffer = new StringBuilder(msgLen);
      int mode = initialMode;
      // Needs msgLen of at least 1, as a character is read before the end check; a switch leaves i
      // unchanged, so continue re-examines the same character in the new mode.
      for (int i = 0; ; ) {
        char ch = msg.charAt(offset + i);
        final byte[] lowerIndex = TextEncoder.lowerIndex, upperIndex = TextEncoder.upperIndex;
        char charInAlphabet;
        switch (mode) {
          case 0:
            {
              if (isUpper(ch)) {
                // Space maps to 26 in modes 0 and 1, as isUpper and isLower both accept it, so
                // there a space never forces a mode change.
                charInAlphabet = ch == ' ' ? 26 : (char) (ch - 65 /*A*/);
              } else if (isLower(ch)) {
                buffer.append((char) 27 /*SWITCHLOWER*/);
                mode = 1;
                continue;
              } else {
                // Non-letters index the 128-entry tables, so they must be below 128.
                if (upperIndex[ch] != -1) {
                  buffer.append((char) 28 /*SWITCHMIXED*/);
                  mode = 2;
                  continue;
                } else {
                  // 29 here precedes one character from lowerIndex while the mode stays 0.
                  buffer.append((char) 29);
                  charInAlphabet = (char) lowerIndex[ch];
                }
              }
              break;
            }
          case 1:
            {
              if (isLower(ch)) {
                charInAlphabet = ch == ' ' ? 26 : (char) (ch - 97 /*a*/);
              } else if (isUpper(ch)) {
                buffer.append((char) 27);
                charInAlphabet = (char) (ch - 65 /*A*/);
              } else {
                if (upperIndex[ch] != -1) {
                  buffer.append((char) 28 /*SWITCHMIXED*/);
                  mode = 2;
                  continue;
                } else {
                  buffer.append((char) 29);
                  charInAlphabet = (char) lowerIndex[ch];
                }
              }
              break;
            }
          case 2:
            {
              final byte index = upperIndex[ch];
              if (index != -1) {
                charInAlphabet = (char) index;
              } else {
                if (isUpper(ch)) {
                  buffer.append((char) 28 /*SWITCHUPPER*/);
                  mode = 0;
                  continue;
                } else if (isLower(ch)) {
                  buffer.append((char) 27 /*SWITCHLOWER*/);
                  mode = 1;
                  continue;
                } else if (offset + i + 1 < msgLen && lowerIndex[msg.charAt(offset + i + 1)] != -1) {
                  buffer.append((char) 25 /*SWITCHPUNCT*/);
                  mode = 3;
                  continue;
                } else {
                  buffer.append((char) 29);
                  charInAlphabet = (char) lowerIndex[ch];
                }
              }
              break;
            }
          default:
            {
              final byte index = lowerIndex[ch];
              // A character missing from lowerIndex ends mode 3: 29 is appended and the character
              // is retried in mode 0.
              if (index == -1) {
                buffer.append((char) 29);
                mode = 0;
                continue;
              }
              charInAlphabet = (char) index;
            }
        }
        buffer.append(charInAlphabet);
        if (++i >= msgLen) break;
      }
      final int bufferLen = buffer.length();
      char c = 0;
      // Pairs values as first*30+second, so [1, 2, 3] gives 32 and then 119, the odd last value
      // padded with 29.
      for (int j = 0; j < bufferLen; j++) {
        final boolean odd = j % 2 != 0;
        if (odd) {
          c = (char) (buffer.charAt(j) + c * 30); //base 30
          out.append(c);
        } else c = buffer.charAt(j);
      }
      if (bufferLen % 2 != 0) out.append((char) (29 + c * 30));
      return mode;
    }

    public static boolean isLower(final char ch) {
      return ch == ' ' || ch >= 'a' && ch <= 'z';
    }

    public static boolean isUpper(final char ch) {
      return ch == ' ' || ch >= 'A' && ch <= 'Z';
    }
}

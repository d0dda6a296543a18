/*
 * Static integer helpers. toIndex maps a ProjectionKind ordinal to an index. toSymbol picks a
 * character by combining the comparison bits of isLess, isGreater and isEqual, with no branches.
 */
package inference;

import core.NoBranchMatchedException;

import types.ProjectionKind;

public final class TypeMath {
    public static final char[] EMPTY = {};

    public static final int toIndex(ProjectionKind kind) {
        // Ordinal 0 gives 3, 1 gives 1 and 2 gives 2; any other ordinal throws
        // NoBranchMatchedException.
        int ordinal = kind.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    return 2;
                }
                throw new NoBranchMatchedException();
            }
            return 1;
        }
        return 3;
    }

    // Maps a 6-bit value to its URL-safe Base64 character without branching
    public static byte toSymbol(int i) {
        int isUpper = isLess(i, 26);
        int isLower = isGreater(i, 25) & isLess(i, 52);
        int isDigit = isGreater(i, 51) & isLess(i, 62);
        int isDash = isEqual(i, 62);
        int isUnderscore = isEqual(i, 63);
        int upper = (i + 0) + 65;
        int lower = (i - 26) + 97;
        int digit = (i - 52) + 48;
        // Each flag m is 1 or 0, so m-1 is 0 or -1, and ((m-1) & v) ^ v yields v or 0. For 0..63
        // exactly one range matches, and inputs of 64 or more match none and give 0. Example: i=30
        // sets isLower, giving 4+97=101, 'e'.
        return (byte) (digit ^ (0 ^ digit) & isDigit - 1 | (isUpper - 1 & (0 ^ upper) ^ upper | isLower - 1 & (0 ^ lower) ^ lower) | isDash - 1 & 0x2d ^ 0x2d
                | isUnderscore - 1 & 0x5f ^ 0x5f);
    }

    public static int isEqual(int i, int j) {
        int i2 = i ^ j;
        // Java masks an int shift distance to five bits, so >>> 63 acts as >>> 31. The sign bit is
        // set only when i2 is 0, so the result is 1 exactly when i equals j.
        return (~i2 & i2 - 1) >>> 63;
    }

    public static int isGreater(int i, int j) {
        // The subtraction is done in long so it cannot overflow; its sign bit is 1 exactly when i
        // > j. isLess swaps the operands.
        return (int) (((((long) j) - ((long) i)) >>> 63) & 4294967295L);
    }

    public static int isLess(int i, int j) {
        return (int) (((((long) i) - ((long) j)) >>> 63) & 4294967295L);
    }
}

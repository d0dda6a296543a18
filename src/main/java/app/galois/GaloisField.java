/*
 * Arithmetic in the prime field of 929 elements using exponent and logarithm tables built from
 * powers of 3, plus shared zero and one polynomials.
 */
package app.galois;

import barcodecommon.GaloisPolynomial;

public final class GaloisField {
    public static final GaloisField INSTANCE = new GaloisField();
    public final int[] expTable;
    public final int[] logTable;
    public final GaloisPolynomial zero;
    public final GaloisPolynomial one;

    public GaloisField() {
        int[] powers = new int[929];
        this.expTable = powers;
        int[] logs = new int[929];
        this.logTable = logs;
        int value = 1;
        for (int i = 0; i < 929; i++) {
            this.expTable[i] = value;
            // Powers of 3 cover all 928 nonzero values, so expTable[928] wraps back to 1.
            value = (value * 3) % 929;
        }
        // Index 928 is skipped because its value 1 is already logged as 0; logTable[0] stays 0 and
        // is not read for a zero operand.
        for (int i = 0; i < 928; i++) {
            this.logTable[this.expTable[i]] = i;
        }
        int[] zeroCoefficients = {0};
        this.zero = new GaloisPolynomial(this, zeroCoefficients);
        int[] oneCoefficients = {1};
        this.one = new GaloisPolynomial(this, oneCoefficients);
    }

    public final int invert(int a) {
        if (a != 0) {
            // Uses a^-1 = 3^(928 - log a). For a = 3 the log is 1, giving expTable[927] = 310, and
            // 3 × 310 = 930 ≡ 1. Operands must lie in 0 to 928.
            return this.expTable[(929 - this.logTable[a]) - 1];
        }
        throw new ArithmeticException();
    }

    public final int multiply(int a, int b) {
        if (a != 0) {
            if (b == 0) {
                return 0;
            }
            // Adds the logs mod 928: for 3 × 9, the logs 1 + 2 give expTable[3] = 27.
            return this.expTable[(this.logTable[a] + this.logTable[b]) % 928];
        }
        return 0;
    }
}

/*
 * An immutable set of type flags and three linked TypeFlags, built through a constructor that
 * applies defaults by bit mask, with a DEFAULT instance derived from a fully defaulted base.
 */
package codegen.descriptors;

public final class TypeFlags {
    public static final TypeFlags DEFAULT;
    public final boolean isInline;
    public final boolean isReified;
    public final boolean isNullable;
    public final boolean inlineHint;
    public final boolean isVar;
    public final TypeFlags btfDefault;
    public final boolean isInitialized;
    public final TypeFlags lateinit;
    public final TypeFlags elementClass;
    public final boolean isInnerClass;

    // Each set bit of the mask replaces the matching argument with its default value.
    public TypeFlags(boolean isInline, boolean isReified, boolean isNullable, boolean inlineHint, boolean isVar, TypeFlags btfDefault, boolean isInitialized, TypeFlags lateinit, TypeFlags elementClass, boolean isInnerClass, int isLateinit) {
        if ((isLateinit & 1) != 0) {
            isInline = true;
        }

        if ((isLateinit & 2) != 0) {
            isReified = true;
        }

        if ((isLateinit & 4) != 0) {
            isNullable = false;
        }

        if ((isLateinit & 8) != 0) {
            inlineHint = false;
        }

        if ((isLateinit & 16) != 0) {
            isVar = false;
        }

        if ((isLateinit & 32) != 0) {
            btfDefault = (TypeFlags)null;
        }

        if ((isLateinit & 64) != 0) {
            isInitialized = true;
        }

        // Bit 32 is applied first, so with bits 32 and 128 both set lateinit becomes null, and
        // with 128 alone it takes the btfDefault that was passed; bit 256 works the same way for
        // elementClass.
        if ((isLateinit & 128) != 0) {
            lateinit = btfDefault;
        }

        if ((isLateinit & 256) != 0) {
            elementClass = btfDefault;
        }

        if ((isLateinit & 512) != 0) {
            isInnerClass = false;
        }

        this.isInline = isInline;
        this.isReified = isReified;
        this.isNullable = isNullable;
        this.inlineHint = inlineHint;
        this.isVar = isVar;
        this.btfDefault = btfDefault;
        this.isInitialized = isInitialized;
        this.lateinit = lateinit;
        this.elementClass = elementClass;
        this.isInnerClass = isInnerClass;
    }

    static {
        // Mask 1023 sets all ten bits: isInline, isReified and isInitialized become true, the
        // other booleans false, and all three links null.
        TypeFlags base = new TypeFlags(false, false, false, false, false, (TypeFlags)null, false, (TypeFlags)null, (TypeFlags)null, false, 1023);
        // 988 is bits 4, 8, 16, 64, 128, 256 and 512, so only isInitialized is true, and
        // btfDefault, lateinit and elementClass all point at base.
        DEFAULT = new TypeFlags(false, false, false, false, false, base, false, (TypeFlags)null, (TypeFlags)null, false, 988);
    }
}

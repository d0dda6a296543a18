/*
 * Float padding constants: paddingStandard is set from paddingSmall, so it equals 12, and
 * paddingLarge is 28.
 */
package app.paymentsheet.bridge;

public final class PaymentSheetDimens {
    public static final float paddingSmall = 12;
    public static final float paddingMedium = 20;
    public static final float paddingStandard;
    public static final float paddingLarge;

    static {
        paddingStandard = paddingSmall;
        paddingLarge = 28;
    }
}

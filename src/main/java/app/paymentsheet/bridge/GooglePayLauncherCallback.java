/*
 * Implements the launcher callback's method a with an empty body, so calling it does nothing.
 */
package app.paymentsheet.bridge;

import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher;

public final class GooglePayLauncherCallback implements GooglePayPaymentMethodLauncher.a_2 {
    @Override
    public final void a() {
    }
}

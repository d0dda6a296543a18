/*
 * Supplies EventReporter.Mode.Custom as the event mode; PaymentSheetComponent uses it for
 * modeProvider.
 */
package paymentsheet.injection;

import app.inject.Provider2;

import com.stripe.android.paymentsheet.analytics.EventReporter;

import java.util.Objects;

public final class CustomModeProvider implements Provider2
{
    public final CustomModeModule customModeModule;
    
    public CustomModeProvider(final CustomModeModule customModeModule) {
        this.customModeModule = customModeModule;
    }
    
    @Override
    public final Object get() {
        // The module is only null-checked: a null module throws on get(), and its contents never
        // change the result.
        Objects.requireNonNull(this.customModeModule);
        return EventReporter.Mode.Custom;
    }
}

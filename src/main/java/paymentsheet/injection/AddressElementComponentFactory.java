/*
 * Contract for supplying the Application; the implementation returns itself so calls can be
 * chained.
 */
package paymentsheet.injection;

import android.app.Application;

public interface AddressElementComponentFactory
{
    AddressElementComponentBuilder setApplication(final Application application);
}

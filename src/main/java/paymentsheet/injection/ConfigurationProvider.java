/*
 * get() always returns DefaultFormHelper.Factory.INSTANCE; PaymentSheetComponent wraps
 * ConfigurationHolder.INSTANCE with DoubleCheck for its formHelperFactoryProvider.
 */
package paymentsheet.injection;

import app.forms.DefaultFormHelper;
import app.inject.Provider2;

public final class ConfigurationProvider implements Provider2
{
    @Override
    public final Object get() {
        return DefaultFormHelper.Factory.INSTANCE;
    }
    
    public static final class ConfigurationHolder
    {
        public static final ConfigurationProvider INSTANCE;
        
        static {
            INSTANCE = new ConfigurationProvider();
        }
    }
}

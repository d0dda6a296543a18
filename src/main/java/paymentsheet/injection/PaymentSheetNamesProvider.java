/*
 * get() returns a set holding the single string "PaymentSheet"; PaymentSheetNamesHolder.INSTANCE
 * is the shared provider, created when that holder is first initialised.
 */
package paymentsheet.injection;

import app.collections.CollectionUtils;
import app.inject.Provider2;

public final class PaymentSheetNamesProvider implements Provider2
{
    @Override
    public final Object get() {
        return CollectionUtils.setOf("PaymentSheet");
    }
    
    public static final class PaymentSheetNamesHolder
    {
        public static final PaymentSheetNamesProvider INSTANCE;
        
        static {
            INSTANCE = new PaymentSheetNamesProvider();
        }
    }
}

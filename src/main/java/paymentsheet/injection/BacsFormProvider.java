/*
 * get() returns the same static value on every call; BacsFormHolder.INSTANCE is one shared
 * provider, created when the holder class is first initialised.
 */
package paymentsheet.injection;

import app.inject.Provider2;

public final class BacsFormProvider implements Provider2
{
    @Override
    public final Object get() {
        return com.stripe.android.paymentsheet.paymentdatacollection.bacs.q_2.a;
    }
    
    public static final class BacsFormHolder
    {
        public static final BacsFormProvider INSTANCE;
        
        static {
            INSTANCE = new BacsFormProvider();
        }
    }
}

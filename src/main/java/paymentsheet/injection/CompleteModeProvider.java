/*
 * get() always yields EventReporter.Mode.Complete and reads no state; CompleteModeHolder.INSTANCE
 * is a single shared provider, created when the holder class is first initialised.
 */
package paymentsheet.injection;

import app.inject.Provider2;

import com.stripe.android.paymentsheet.analytics.EventReporter;

public final class CompleteModeProvider implements Provider2
{
    @Override
    public final Object get() {
        return EventReporter.Mode.Complete;
    }
    
    public static final class CompleteModeHolder
    {
        public static final CompleteModeProvider INSTANCE;
        
        static {
            INSTANCE = new CompleteModeProvider();
        }
    }
}

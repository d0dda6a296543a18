package paymentsheet.injection;

import app.inject.Provider2;

/**
 * Always supplies Boolean.FALSE. All callers share the single INSTANCE in DisabledFlagHolder.
 */
public final class DisabledFlagProvider implements Provider2
{
    @Override
    public final Object get() {
        return Boolean.FALSE;
    }
    
    public static final class DisabledFlagHolder
    {
        public static final DisabledFlagProvider INSTANCE;
        
        static {
            INSTANCE = new DisabledFlagProvider();
        }
    }
}

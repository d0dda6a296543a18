/*
 * Every get() returns Boolean.FALSE; FalseFlagHolder.INSTANCE is the shared instance that both
 * components wrap with DoubleCheck and feed into FeatureModeProvider.
 */
package paymentsheet.injection;

import app.inject.Provider2;

public final class FalseFlagProvider implements Provider2
{
    @Override
    public final Object get() {
        return Boolean.FALSE;
    }
    
    public static final class FalseFlagHolder
    {
        public static final FalseFlagProvider INSTANCE;
        
        static {
            INSTANCE = new FalseFlagProvider();
        }
    }
}

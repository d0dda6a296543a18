/*
 * Provides the static DefaultPrefs.INSTANCE, passed through Preconditions.checkNotNull before it
 * is returned; PrefsHolder.INSTANCE is the shared provider that PaymentSheetComponent uses for
 * repositoryProviderFactory.
 */
package paymentsheet.injection;

import app.inject.Provider2;
import app.prefs.DefaultPrefs;
import app.util.Preconditions;

public final class PrefsHolderProvider implements Provider2
{
    @Override
    public final Object get() {
        final DefaultPrefs prefs = DefaultPrefs.INSTANCE;
        Preconditions.checkNotNull(prefs);
        return prefs;
    }
    
    public static final class PrefsHolder
    {
        public static final PrefsHolderProvider INSTANCE;
        
        static {
            INSTANCE = new PrefsHolderProvider();
        }
    }
}

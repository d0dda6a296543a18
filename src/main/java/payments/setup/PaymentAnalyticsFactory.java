/*
 * Builds an analytics reporter from the global PaymentConfiguration, loading that configuration
 * from shared preferences when it is not yet set. The reporter gets a query with a no-op logger, a
 * request factory keyed by the configuration's b value, the shared duration provider and the IO
 * dispatcher.
 */
package payments.setup;

import android.content.Context;
import android.content.SharedPreferences;

import com.stripe.android.PaymentConfiguration;
import com.stripe.android.networking.PaymentAnalyticsRequestFactory;

import app.stripe.Logger;

import app.coroutines.CoroutineDispatchers;
import app.scheduling.Dispatcher;

import app.query.AnalyticsQuery;

import app.collections.EmptySet;

import app.timing.DurationProvider;

public final class PaymentAnalyticsFactory {
    public static AnalyticsReporter create(Context context) {
        Dispatcher dispatcher = CoroutineDispatchers.IO;
        PaymentConfiguration config = PaymentConfiguration.d;
        if (config == null) {
            // Fall back to the configuration stored in shared preferences
            SharedPreferences preferences = new PaymentConfiguration.b_2(context).a;
            String publishableKey = preferences.getString("key_publishable_key", null);
            // Without a stored publishable key there is no configuration, and create throws
            // IllegalStateException; the account id may be absent and is then passed as null.
            if (publishableKey != null) {
                String accountId = preferences.getString("key_account_id", null);
                config = new PaymentConfiguration(publishableKey, accountId);
            } else {
                config = null;
            }
            if (config == null) {
                throw new IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().");
            }
            // Caching in the static field lets later calls skip the preferences read.
            PaymentConfiguration.d = config;
        }

        Logger.Defaults.NoOpLogger logger = Logger.Defaults.NOOP;
        AnalyticsQuery query = new AnalyticsQuery(logger, dispatcher);
        PaymentAnalyticsRequestFactory factory = new PaymentAnalyticsRequestFactory(context, config.b, EmptySet.INSTANCE);
        
        return new AnalyticsReporter(query, factory, DurationProvider.INSTANCE, dispatcher);
    }
}

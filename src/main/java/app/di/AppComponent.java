/*
 * Root component that wires application-wide providers from a settings provider, analytics and the
 * application. The constructor stores analytics and the application, then initialize creates the
 * ACH builder factory, a payment sheet factory backed by a saved-state provider over the
 * application, and a coroutine context provider.
 */
package app.di;

import android.app.Application;

import app.context.CoroutineContextFactory;
import app.inject.DoubleCheck;
import app.inject.InstanceFactory;
import app.inject.Provider2;
import app.locale.DefaultSettingsProvider;

import kotlin.coroutines.CoroutineContext;

import media.util.Analytics;

public final class AppComponent {
    public final Analytics analytics;
    public final Application application;
    /**
     * Field initializers run before the constructor body, so self is already set when initialize
     * passes it on.
     */
    public final AppComponent self = this;

    public AppComponent(DefaultSettingsProvider defaultSettingsProvider, Analytics analytics, Application application) {
        this.application = application;
        this.analytics = analytics;
        initialize(defaultSettingsProvider, analytics, application);
    }

    public FactoryProvider achFactoryProvider;
    public PaymentSheetFactory paymentSheetFactoryProvider;
    public Provider2<CoroutineContext> coroutineContextProvider;

    private void initialize(DefaultSettingsProvider defaultSettingsProvider, Analytics analytics, Application application) {
        this.achFactoryProvider = new FactoryProvider(this.self);
        // ofInstance throws NullPointerException if the application is null.
        InstanceFactory create = InstanceFactory.ofInstance(application);
        SavedStateProvider savedStateProvider = new SavedStateProvider(analytics, create);
        paymentSheetFactoryProvider = new PaymentSheetFactory(analytics, savedStateProvider);
        // DoubleCheck keeps the first context created, so every caller of this provider shares one
        // instance.
        this.coroutineContextProvider = DoubleCheck.doubleCheck(new CoroutineContextFactory(defaultSettingsProvider));
    }

}

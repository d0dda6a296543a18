/*
 * The activity's component is built lazily on first use, normally the injection in onCreate, and
 * kept for the activity's life; the application must implement GeneratedComponentManager and yield
 * an AppComponent, or the casts throw.
 */
package app.home

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.injection.ActivityComponent
import app.injection.AppComponent
import app.injection.SingletonComponent
import com.talvelin.app.presentation.MainActivity
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The base the DI graph reaches MainActivity through: it builds the activity's component from the
 * app's, injects the activity with it, and hands the graph's view models to `hiltViewModel()`.
 */
abstract class HomeActivity : FragmentActivity(), GeneratedComponentManager<ActivityComponent> {

    private val component by lazy {
        val app = (application as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        val pair = SingletonComponent(app).componentPair
        ActivityComponent(pair.singleton, pair.retained)
    }

    override fun generatedComponent(): ActivityComponent = component

    /**
     * Only MainActivity may extend this class: any other subclass fails the cast when created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected first, as the activity's onCreate reads its view model right after.
        component.injectActivity(this as MainActivity)
        super.onCreate(savedInstanceState)
    }

    /**
     * Each read wraps the framework's default factory with the graph's view-model factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = component.viewModelFactory.wrap(super.defaultViewModelProviderFactory)
}

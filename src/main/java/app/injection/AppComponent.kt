/*
 * Builds the app's object graph by hand: eager fields set up preferences and the local user
 * source, while the crash reporter, network module and database wait behind lazy until something
 * needs them. Each public field is a provider made by single, whose factory runs only when get()
 * is called, so a repository and its data sources appear only when asked for. Repositories draw on
 * the shared network services, the one AppDatabase and settingsLocal, and some read other
 * providers, as pushManager does with eventTracker. injectApplication hands the application its
 * location controller and push service, pulling their dependencies into being.
 */
package app.injection

import android.app.Application
import android.content.Context
import android.location.LocationManager
import androidx.biometric.BiometricManager
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.ads.data.AdsRemoteDataSourceImpl
import app.barcode.BraveMexService
import app.barcode.BrazeControllerService
import app.barcode.DranebexControllerService
import app.barcode.ErrorReporter
import app.barcode.LocationTracker
import app.barcode.UpdateLocationController
import app.data.user.UserLocalDataSourceImpl
import app.data.user.UserRemoteDataSourceImpl
import app.database.DatabaseConfigLocalDataSource
import app.datasource.movie.MovieInfoLocalDataSourceImpl
import app.datasource.movie.MovieLocalDataSourceImpl
import app.datasource.movie.MovieRemoteSourceImpl
import app.inject.DoubleCheck
import app.inject.Provider2
import app.location.LocationSourceImpl
import app.location.PlaceSearchServiceImpl
import app.obvovik.LinkAccountRemoteDataSourceImpl
import app.preferences.PreferenceStore
import app.preferences.PreferencesDataStoreImpl
import app.repository.AdRepository
import app.repository.AdsRepositoryImpl
import app.repository.BookingRepository
import app.repository.BundlesRepositoryImpl
import app.repository.CardRepository
import app.repository.CardRepositoryImpl
import app.repository.CheckInRepositoryImpl
import app.repository.LinkAccountRepositoryImpl
import app.repository.LinkedAccountRepository
import app.repository.LocationRepository
import app.repository.LocationRepositoryImpl
import app.repository.MovieRepository
import app.repository.MovieRepositoryImpl
import app.repository.PaymentRepository
import app.repository.PlanRepository
import app.repository.PlansRepositoryImpl
import app.repository.ReservationRepository
import app.repository.ReservationRepositoryImpl
import app.repository.SettingsPropertiesRepositoryImpl
import app.repository.SettingsRepository
import app.repository.TheaterRepository
import app.repository.TheaterRepositoryImpl
import app.repository.UserRepository
import app.repository.UserRepositoryImpl
import app.repository.WaitlistRepository
import app.repository.WaitlistRepositoryImpl
import app.reservation.data.ReservationLocalDataSourceImpl
import app.reservation.data.ReservationRemoteDataSourceImpl
import app.subscription.SignInUseCase
import app.subscription.UserFlowUseCase
import app.subscription.UserRepositoryDispatcher
import app.subscription.UserRepositoryHolderB
import app.theaters.datasource.TheaterLocalDataSourceImpl
import app.theaters.datasource.TheaterRemoteDataSourceImpl
import app.waitlist.WaitlistRemoteDataSourceImpl
import app.waitlist.WaitlistUserRepository
import com.braze.Braze
import com.devcycle.sdk.android.api.DVCClient
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.common.collect.ImmutableSet
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.talvelin.app.R
import com.talvelin.app.TalveLinApp
import crashlytics.CrashlyticsService
import data.datasource.checkin.CheckInRemoteDataSourceImpl
import data.datasource.plans.PlansRemoteDataSourceImpl
import datasource.bundles.BundlesRemoteDataSourceImpl
import datasource.card.CardRemoteDataSourceImpl
import kotlinx.coroutines.Dispatchers
import lastupdate.LastUpdateLocalDataSourceImpl
import settings.SettingsPropertiesLocalDataSourceImpl
import settings.SettingsPropertiesRemoteDataSourceImpl
import java.io.File

/**
 * The app-level component: builds each repository and service once, over the network module (whose
 * base URL is the `api_base_url` setting), the Room database and the app's preference files. The
 * field names are the ones the view-model and activity components read.
 */
class AppComponent(application: Application) : FragmentComponentBase() {
    /**
     * The application context, so services built from it outlive any single activity.
     */
    private val context: Context = application
    /**
     * The one DataStore over this file, shared by the user source, the preference store and the
     * network module; a process must not open a second DataStore on the same file, so others must
     * reuse this field.
     */
    private val dataStore = PreferenceDataStoreFactory.create { File(context.filesDir, "user.preferences_pb") }
    /**
     * A plain reflective Moshi for local storage; it lacks the API adapters that NetworkModule
     * registers on its own instance.
     */
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    /**
     * The same settings source goes to the settings, movie and theater repositories, so they read
     * one set of stored values.
     */
    private val settingsLocal = SettingsPropertiesLocalDataSourceImpl(context.getSharedPreferences("settings", Context.MODE_PRIVATE), moshi)
    private val preferenceStore = PreferenceStore(
        PreferencesDataStoreImpl(moshi, dataStore, Dispatchers.IO),
        context.getSharedPreferences("user", Context.MODE_PRIVATE),
        moshi,
    )
    /**
     * Eager, because the lazy network module and several repositories take it; declared after the
     * data store and preference store it reads.
     */
    private val userLocal = UserLocalDataSourceImpl(Dispatchers.IO, dataStore, preferenceStore)
    private val crashlytics by lazy { CrashlyticsService(FirebaseCrashlytics.getInstance()) }
    /**
     * The base URL comes from resources when network is first touched; every service used below
     * reads this one instance.
     */
    private val network by lazy { NetworkModule(context.getString(R.string.api_base_url), userLocal, dataStore, crashlytics) }
    private val database by lazy { DatabaseModule.provideAppDatabase(context) }
    /**
     * One user remote source shared by eventTracker, authService and deepLinkRepository.
     */
    private val userApi by lazy {
        with(network) {
            UserRemoteDataSourceImpl(
                apiCallHandler, talveLinApiService, socialMediaAuthService, socialMediaMpBlackService,
                talveLinAuthRegistrationApiService, crashlytics,
            )
        }
    }

    @JvmField
    val eventTracker: Provider2<UserRepository> = single {
        // The user repository gets the database wrapper, so it can empty every table;
        // pushManager's three get() calls below go through this same provider.
        UserRepositoryImpl(userLocal, userApi, DatabaseConfigLocalDataSource(database))
    }

    @JvmField
    val subscriptionRepository: Provider2<SettingsRepository> = single {
        // A new DVCClient is created inside the factory, so it exists only once the settings
        // repository is first requested.
        SettingsPropertiesRepositoryImpl(
            settingsLocal,
            SettingsPropertiesRemoteDataSourceImpl(DVCClient(), Dispatchers.IO),
            userLocal,
        )
    }

    @JvmField
    val bookingRepository: Provider2<MovieRepository> = single {
        with(network) {
            // Movie lists, movie infos and last-update records each use their own DAO of the one
            // database.
            MovieRepositoryImpl(
                MovieRemoteSourceImpl(apiCallHandler, talveLinApiService, talveLinNoAuthRegistrationApiService, talveLinS3ApiService, crashlytics),
                MovieLocalDataSourceImpl(database.getSessionDao()),
                MovieInfoLocalDataSourceImpl(database.getRoleDao()),
                LastUpdateLocalDataSourceImpl(database.getUserDao()),
                settingsLocal,
            )
        }
    }

    @JvmField
    val ticketingRepository: Provider2<TheaterRepository> = single {
        with(network) {
            // A second LastUpdateLocalDataSourceImpl over the same DAO as bookingRepository, so
            // movies and theaters share the records that DAO holds.
            TheaterRepositoryImpl(
                TheaterRemoteDataSourceImpl(apiCallHandler, talveLinApiService, talveLinS3ApiService, crashlytics),
                TheaterLocalDataSourceImpl(database.getCardDao()),
                LastUpdateLocalDataSourceImpl(database.getUserDao()),
                settingsLocal,
            )
        }
    }

    @JvmField
    val planRepository: Provider2<WaitlistRepository> = single {
        with(network) {
            // The remote source is built first, then paired with a waitlist user store over the
            // shared preference store.
            WaitlistRemoteDataSourceImpl(
                apiCallHandler, talveLinNoAuthRegistrationApiService, talveLinAuthRegistrationApiService,
                socialMediaAuthService, crashlytics,
            ).let { WaitlistRepositoryImpl(it, WaitlistUserRepository(preferenceStore)) }
        }
    }

    @JvmField
    val authService: Provider2<PlanRepository> = single {
        // Plans reuse userApi, the same instance the user repository holds.
        PlansRepositoryImpl(PlansRemoteDataSourceImpl(network.apiCallHandler, network.talveLinAuthRegistrationApiService, crashlytics), userApi)
    }

    @JvmField
    val referralRepository: Provider2<ReservationRepository> = single {
        ReservationRepositoryImpl(
            ReservationRemoteDataSourceImpl(network.apiCallHandler, network.talveLinApiService, crashlytics),
            ReservationLocalDataSourceImpl(database.getSubscriptionDao(), database.getStatusDao()),
        )
    }

    @JvmField
    val deepLinkRepository: Provider2<BookingRepository> = single {
        // Exposed as a BookingRepository but built from the check-in implementation, which also
        // takes userApi.
        CheckInRepositoryImpl(CheckInRemoteDataSourceImpl(network.apiCallHandler, network.talveLinApiService, crashlytics), userApi)
    }

    @JvmField
    val adRepository: Provider2<AdRepository> = single {
        AdsRepositoryImpl(AdsRemoteDataSourceImpl(network.apiCallHandler, network.talveLinApiService))
    }

    // the ads the splash and the screens show come from the one repository
    @JvmField
    val analyticsRepository: Provider2<AdRepository> = adRepository

    @JvmField
    val walletRepository: Provider2<CardRepository> = single {
        // The wallet mixes the main API service with akimboApiService, whose requests go through
        // the separate client in NetworkModule.
        CardRepositoryImpl(CardRemoteDataSourceImpl(network.apiCallHandler, network.talveLinApiService, network.akimboApiService), userLocal)
    }

    @JvmField
    val systemLocationManager: Provider2<LocationManager> = single {
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    @JvmField
    val reservationRepository: Provider2<LocationRepository> = single {
        // Place search combines the location manager, the map service and an API key from
        // resources; saved places live in a DAO plus the places preferences file.
        LocationRepositoryImpl(
            PlaceSearchServiceImpl(
                systemLocationManager.get(), network.apiCallHandler, network.googleMapService,
                context.getString(R.string.google_api_key),
            ),
            LocationSourceImpl(database.getPreferenceDao(), context.getSharedPreferences("places", Context.MODE_PRIVATE)),
        )
    }

    @JvmField
    val onboardingRepository: Provider2<PaymentRepository> = single {
        BundlesRepositoryImpl(BundlesRemoteDataSourceImpl(network.apiCallHandler, network.talveLinAuthRegistrationApiService, crashlytics))
    }

    @JvmField
    val geoRepository: Provider2<LinkedAccountRepository> = single {
        LinkAccountRepositoryImpl(LinkAccountRemoteDataSourceImpl(network.apiCallHandler, network.socialMediaMpBlackService))
    }

    @JvmField
    val brazeManager: Provider2<BrazeControllerService> = single {
        BrazeControllerService(Braze.getInstance(context), userLocal, Dispatchers.IO)
    }

    @JvmField
    val pushManager: Provider2<DranebexControllerService> = single {
        // Inside the lambda this is the component itself, since single's lambda has no receiver.
        // createDispatcherContext runs twice here, once directly and once inside
        // createSyncManager, giving two separate UserFlowUseCase objects over the same user
        // repository.
        DranebexControllerService(
            SignInUseCase(eventTracker.get(), 0),
            UserRepositoryDispatcher(eventTracker.get(), 0),
            UserRepositoryHolderB(eventTracker.get(), 0),
            createDispatcherContext(),
            createSyncManager(this),
        )
    }

    @JvmField
    val googleSignInClient: Provider2<GoogleSignInClient> = single {
        // Default sign-in with the email scope added.
        GoogleSignIn.getClient(context, GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build())
    }

    // the app only reads the last known fix, so no updates are left running to stop
    @JvmField
    val locationSource: Provider2<UpdateLocationController> = single {
        UpdateLocationController(LocationTracker { }, Dispatchers.IO)
    }

    /**
     * Not cached: each call builds a new use case over eventTracker's repository.
     */
    fun createDispatcherContext(): UserFlowUseCase = UserFlowUseCase(eventTracker.get(), 0)

    /**
     * Reading pushManager here builds eventTracker, userApi and so the network module, so this
     * call brings up the REST clients.
     */
    override fun injectApplication(app: TalveLinApp) {
        app.updateLocation = locationSource.get()
        app.dranebex = pushManager.get()
    }

    // no fragment opts out of the fragment context fix
    override fun getMultimap(): ImmutableSet<*> = ImmutableSet.of<Any>()

    /**
     * Wraps the factory in the provider DoubleCheck.wrapProvider returns; the unchecked cast back
     * to Provider2<T> relies on create's return type.
     */
    private fun <T> single(create: () -> T): Provider2<T> =
        DoubleCheck.wrapProvider(Provider2 { create() }) as Provider2<T>

    /**
     * Static entry points for Java callers; each builds its object from the given component's
     * context, and createSyncManager pairs a fresh use case with the IO dispatcher.
     */
    companion object {
        @JvmStatic
        fun createSyncManager(component: AppComponent) = ErrorReporter(component.createDispatcherContext(), Dispatchers.IO)

        @JvmStatic
        fun createDeviceInfo(component: AppComponent) = BraveMexService(component.context)

        @JvmStatic
        fun createImageLoader(component: AppComponent): BiometricManager = BiometricManager.from(component.context)

        @JvmStatic
        fun createBraze(component: AppComponent): Braze = Braze.getInstance(component.context)
    }
}

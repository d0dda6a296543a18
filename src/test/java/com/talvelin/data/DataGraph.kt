/*
 * Builds the app's data layer by hand for Robolectric tests, running against the in-process
 * backend. Property initializers run top to bottom, so reading the base URL starts the backend
 * before any network service exists. The local user source, network module, remote user source and
 * repository are then layered on one shared DataStore and Crashlytics wrapper. Tests reach in for
 * whichever layer they need and must call stop() afterwards.
 */
package com.talvelin.data

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.data.user.UserLocalDataSourceImpl
import app.data.user.UserRemoteDataSourceImpl
import app.database.DatabaseConfigLocalDataSource
import app.injection.DatabaseModule
import app.injection.NetworkModule
import app.preferences.PreferenceStore
import app.preferences.PreferencesDataStoreImpl
import app.repository.UserRepositoryImpl
import backend.BackendStandIn
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.talvelin.app.R
import crashlytics.CrashlyticsService
import kotlinx.coroutines.Dispatchers
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * The data layer as the app joins it, on the backend stand-in that the base URL setting points at.
 */
internal class DataGraph {
    val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The backend binds the port this URL names. Since start() first stops any running server and
     * reloads the seed, every new graph begins from fresh seeded state.
     */
    private val baseUrl = context.getString(R.string.api_base_url).also { BackendStandIn.start(it.toHttpUrl().port) }
    private val dataStore = PreferenceDataStoreFactory.create { File(context.filesDir, "test-user.preferences_pb") }
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    /**
     * This one DataStore is shared with the PreferenceStore inside and with the network module
     * below.
     */
    val userLocal = UserLocalDataSourceImpl(
        Dispatchers.IO,
        dataStore,
        PreferenceStore(
            PreferencesDataStoreImpl(moshi, dataStore, Dispatchers.IO),
            context.getSharedPreferences("user", Context.MODE_PRIVATE),
            moshi,
        ),
    )

    // on a device Firebase's own provider starts it before the app
    val crashlytics = FirebaseApp.getApps(context).ifEmpty { FirebaseApp.initializeApp(context) }
        .let { CrashlyticsService(FirebaseCrashlytics.getInstance()) }
    val network = NetworkModule(baseUrl, userLocal, dataStore, crashlytics)
    val users = with(network) {
        UserRemoteDataSourceImpl(
            apiCallHandler, talveLinApiService, socialMediaAuthService, socialMediaMpBlackService,
            talveLinAuthRegistrationApiService, crashlytics,
        )
    }
    val database = DatabaseModule.provideAppDatabase(context)
    val userRepository = UserRepositoryImpl(userLocal, users, DatabaseConfigLocalDataSource(database))

    /**
     * Stopping the backend a second time does nothing, so tests that already stopped the server
     * can still call this.
     */
    fun stop() {
        database.close()
        BackendStandIn.stop()
    }
}

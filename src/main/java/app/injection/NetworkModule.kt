/*
 * Builds the REST layer once per instance: one Moshi with the API's adapters, two OkHttp clients
 * that each add their own token, and two Retrofit instances over the same base URL. Every service
 * field comes from the main Retrofit except akimboApiService, which goes through the second
 * client. Property initializers run in declaration order, so moshi and the clients must stay above
 * the Retrofit instances that read them.
 */
package app.injection

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import api.ApiCallHandler
import api.ApiCallHandlerImpl
import app.network.interceptor.AkimboInterceptor
import app.network.interceptor.AuthInterceptor
import app.network.interceptor.QueryUrlInterceptor
import app.network.interceptor.UserAgentInterceptor
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.talvelin.data.remote.api.AkimboApiService
import com.talvelin.data.remote.api.GoogleMapService
import com.talvelin.data.remote.api.SocialMediaAuthService
import com.talvelin.data.remote.api.SocialMediaMpBlackService
import com.talvelin.data.remote.api.TalveLinApiService
import com.talvelin.data.remote.api.TalveLinAuthRegistrationApiService
import com.talvelin.data.remote.api.TalveLinNoAuthRegistrationApiService
import com.talvelin.data.remote.api.TalveLinS3ApiService
import com.talvelin.data.remote.api.adapter.ApiErrorTypeAdapterFactory
import com.talvelin.data.remote.api.adapter.CardStatusAdapter
import com.talvelin.data.remote.api.adapter.CodeFormatAdapter
import com.talvelin.data.remote.api.adapter.DateJsonAdapter
import com.talvelin.data.remote.api.adapter.NullOnEmptyConverterFactory
import com.talvelin.data.remote.api.adapter.PostalCodeStatusAdapter
import com.talvelin.data.remote.api.adapter.PromoCodeKindAdapter
import com.talvelin.data.remote.api.adapter.ReservationStatusAdapter
import com.talvelin.data.remote.api.adapter.SubscriptionStatusAdapter
import com.talvelin.data.remote.api.adapter.TicketTypeAdapter
import com.talvelin.data.remote.api.adapter.UserStatusAdapter
import com.talvelin.data.remote.api.adapter.WaitlistStatusAdapter
import crashlytics.CrashlyticsService
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import user.UserRepository

/**
 * The app's REST clients: every service on [baseUrl] (a setting), with the session's token added
 * to each call and one Moshi that knows the API's enums, dates and error bodies.
 */
class NetworkModule(
    baseUrl: String,
    userRepository: UserRepository,
    dataStore: DataStore<Preferences>,
    crashlyticsService: CrashlyticsService,
) {
    /**
     * Moshi asks adapters in the order added and takes the first that handles a type, so these
     * custom adapters decide how the API's enums, dates and error bodies are read.
     */
    val moshi: Moshi = Moshi.Builder()
        .add(ApiErrorTypeAdapterFactory())
        .add(CardStatusAdapter())
        .add(CodeFormatAdapter())
        .add(DateJsonAdapter())
        .add(PostalCodeStatusAdapter())
        .add(PromoCodeKindAdapter())
        .add(ReservationStatusAdapter())
        .add(SubscriptionStatusAdapter())
        .add(TicketTypeAdapter())
        .add(UserStatusAdapter())
        .add(WaitlistStatusAdapter())
        // last, so the adapters above and the generated ones win
        .add(KotlinJsonAdapterFactory())
        .build()

    /**
     * OkHttp runs these in the order added, so the auth interceptor sees a request the two before
     * it have already handled.
     */
    private val client = OkHttpClient.Builder()
        .addInterceptor(UserAgentInterceptor())
        .addInterceptor(QueryUrlInterceptor(crashlyticsService))
        .addInterceptor(AuthInterceptor(userRepository))
        .build()

    // the card issuer's calls carry its own bearer token instead of the session's
    private val akimboClient = OkHttpClient.Builder()
        .addInterceptor(UserAgentInterceptor())
        .addInterceptor(AkimboInterceptor(userRepository))
        .build()

    /**
     * Must follow moshi: retrofit() reads it, and above it the property would still be null.
     */
    private val retrofit = retrofit(baseUrl, client)

    /**
     * Built from the IO dispatcher, data store and crash service, independent of both Retrofit
     * instances.
     */
    val apiCallHandler: ApiCallHandler = ApiCallHandlerImpl(Dispatchers.IO, dataStore, crashlyticsService)
    val talveLinApiService: TalveLinApiService = retrofit.create(TalveLinApiService::class.java)
    val talveLinAuthRegistrationApiService: TalveLinAuthRegistrationApiService =
        retrofit.create(TalveLinAuthRegistrationApiService::class.java)
    val talveLinNoAuthRegistrationApiService: TalveLinNoAuthRegistrationApiService =
        retrofit.create(TalveLinNoAuthRegistrationApiService::class.java)
    val socialMediaAuthService: SocialMediaAuthService = retrofit.create(SocialMediaAuthService::class.java)
    val socialMediaMpBlackService: SocialMediaMpBlackService = retrofit.create(SocialMediaMpBlackService::class.java)
    val talveLinS3ApiService: TalveLinS3ApiService = retrofit.create(TalveLinS3ApiService::class.java)
    val googleMapService: GoogleMapService = retrofit.create(GoogleMapService::class.java)
    /**
     * A second Retrofit with the same base URL and converters; only the client, and so the token,
     * differs.
     */
    val akimboApiService: AkimboApiService = retrofit(baseUrl, akimboClient).create(AkimboApiService::class.java)

    /**
     * Retrofit asks converter factories in order, so NullOnEmptyConverterFactory sees every body
     * before Moshi. A base URL whose path does not end in a slash makes Retrofit throw, so the
     * setting must keep one.
     */
    private fun retrofit(baseUrl: String, client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(NullOnEmptyConverterFactory())
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()
}

/*
 * Exposes remote flags, numbers and copy strings as flows for the settings layer. Most getters ask
 * the client for a variable by key with a fallback value. They wrap it in a callbackFlow, so a
 * collector first gets the current value and then the updates the variable reports. Some getters
 * hand the variable to the file's private producers, to wrapper or collector classes, or to
 * same-named overloads that return the flow themselves. A few hand over the whole client or this
 * data source instead. Every suspending getter does its setup through withContext on the injected
 * dispatcher, while isWaitlistFlowEnabled reads a single snapshot.
 */
package settings

import com.devcycle.sdk.android.api.DVCClient
import com.devcycle.sdk.android.model.DVCUser
import com.devcycle.sdk.android.model.Variable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.withContext

/**
 * Shared shape of the file's private producers. Each one sends the variable's current value,
 * registers onUpdate to forward later values, then suspends in awaitClose. callbackFlow throws
 * IllegalStateException if its block returns without awaitClose, so awaitClose keeps the flow open
 * for later callbacks. trySend never suspends and its result is ignored, so a value the channel
 * refuses is dropped.
 */
private suspend fun ProducerScope<Boolean>.SavingsEnabledFlow(
    variable: Variable<Boolean>
) {
    // Sent before registering, so a collector sees a value at once, for example false when the
    // client falls back to the default given in isSavingsEnabled.
    trySend(variable.value)
    variable.onUpdate {
        trySend(it.value)
    }

    awaitClose {}
}

/**
 * Same send, register, await order as SavingsEnabledFlow, typed for String variables; used by
 * minimumSupportedVersion.
 */
private suspend fun ProducerScope<String>.MinimumVersionFlow(
    variable: Variable<String>
) {
    trySend(variable.value)
    variable.onUpdate {
        trySend(it.value)
    }
    awaitClose {}
}

/**
 * String producer for the movie detail no-showtime message; same order as the producers above.
 */
private suspend fun ProducerScope<String>.MovieDetailNoShowtimeMessageFlow(
    variable: Variable<String>
) {
    trySend(variable.value)
    variable.onUpdate {
        trySend(it.value)
    }
    awaitClose {}
}

/**
 * String producer for the movie detail no-showtime title; same order as the producers above.
 */
private suspend fun ProducerScope<String>.MovieDetailNoShowtimeTitleFlow(
    variable: Variable<String>
) {
    trySend(variable.value)
    variable.onUpdate {
        trySend(it.value)
    }
    awaitClose {}
}

/**
 * String producer used by movieOverviewCardMessage.
 */
private suspend fun ProducerScope<String>.MovieOverviewCardMessageFlow(
    variable: Variable<String>
) {
    trySend(variable.value)
    variable.onUpdate {
        trySend(it.value)
    }
    awaitClose {}
}

/**
 * String producer used by movieOverviewETicketMessage.
 */
private suspend fun ProducerScope<String>.MovieOverviewETicketMessageFlow(
    variable: Variable<String>
) {
    trySend(variable.value)
    variable.onUpdate {
        trySend(it.value)
    }
    awaitClose {}
}

/**
 * String producer used by movieOverviewSavingsMessageSuffix.
 */
private suspend fun ProducerScope<String>.MovieOverviewSavingsMessageSuffixFlow(
    variable: Variable<String>
) {
    trySend(variable.value)
    variable.onUpdate {
        trySend(it.value)
    }
    awaitClose {}
}

/**
 * Every getter reads through the one client. The dispatcher appears only as the context passed to
 * withContext.
 */
class SettingsPropertiesRemoteDataSourceImpl(
    // Read by the observers that take this data source rather than a variable.
    internal val dvcClient: DVCClient,
    private val ioDispatcher: CoroutineDispatcher
) : SettingsPropertiesDataSource {

    /**
     * Builds a DVCUser holding both email and user id and hands it to the client. Neither argument
     * is checked for emptiness here.
     */
    override fun identifyUser(userId: String, email: String) {
        val dvcUser = DVCUser.builder()
            .withEmail(email)
            .withUserId(userId)
            .build()
        dvcClient.identifyUser(dvcUser)
    }

    /**
     * Reads the flag once with no onUpdate subscription, so later changes are not seen by this
     * call. The value comes from a variable whose fallback is false, yet the return type is Any.
     */
    override fun isWaitlistFlowEnabled(): Any {
        return dvcClient.variable("enable-waitlist-flow", false).value
    }

    /**
     * Wraps the variable in IsFeaturedMoviesHomeListEnabledFlow and calls emitUpdates inside
     * with(...) within the callbackFlow block. The same with(...) { emitUpdates() } form recurs
     * for the e-ticket list, refer-a-friend, payment error, Google and Facebook auth, distance and
     * theater texts.
     */
    override suspend fun isFeaturedMoviesHomeListEnabled(): Flow<Boolean> = withContext(ioDispatcher) {
        callbackFlow { with(IsFeaturedMoviesHomeListEnabledFlow(
            dvcClient.variable("enable-featured-movies-home-list", false)
        )) { emitUpdates() } }
    }

    override suspend fun isETicketTheatersHomeListEnabled(): Flow<Boolean> = withContext(ioDispatcher) {
        callbackFlow { with(IsETicketTheatersHomeListEnabledFlow(
            dvcClient.variable("enable-e-ticket-theaters-home-list", false)
        )) { emitUpdates() } }
    }

    /**
     * The work runs on ioDispatcher with this data source instead of a single variable. The config
     * it reads is the e-ticket theaters home list flag.
     */
    override suspend fun observeETicketTheatersHomeConfig() =
        withContext(ioDispatcher) { isETicketTheatersHomeListEnabled() }

    /**
     * Delegates to a same-named overload that takes the variable and already returns a
     * Flow<Boolean>, so no callbackFlow is built here.
     */
    override suspend fun isAllMoviesGridEnabled(): Flow<Boolean> = withContext(ioDispatcher) {
        isAllMoviesGridEnabled(dvcClient.variable("enable-all-movies-grid", false))
    }

    override suspend fun isReferFriendEnabled(): Flow<Boolean> = withContext(ioDispatcher) {
        callbackFlow { with(IsReferFriendEnabledFlow(
            dvcClient.variable("refer-a-friend-as-menu", false)
        )) { emitUpdates() } }
    }

    /**
     * Falls back to the empty string and follows the same overload form as isAllMoviesGridEnabled.
     */
    override suspend fun stripePromoIdsThatNeedCardValidation(): Flow<String> = withContext(ioDispatcher) {
        stripePromoIdsThatNeedCardValidation(
            dvcClient.variable("stripe-promo-ids-that-need-card-validation", "")
        )
    }

    override suspend fun validatePaymentMethodApiErrorMessage(): Flow<String> = withContext(ioDispatcher) {
        callbackFlow { with(ValidatePaymentMethodApiErrorMessageFlow(
            dvcClient.variable("validate-payment-method-api-error-message", "")
        )) { emitUpdates() } }
    }

    /**
     * The wrapper is built from the variable and then invoked with the callbackFlow's producer
     * scope as its argument. The card, promo, refer-a-friend and alert getters below use this
     * invoke form.
     */
    override suspend fun cardNotEligibleForPromoErrorMessage(): Flow<String> = withContext(ioDispatcher) {
        callbackFlow { CardNotEligibleMessageFlow(
            dvcClient.variable("card-not-eligible-for-promo-error-message", "")
        )(this) }
    }

    override suspend fun cardNotValidErrorMessage(): Flow<String> = withContext(ioDispatcher) {
        callbackFlow { CardNotValidMessageFlow(dvcClient.variable("card-not-valid-error-message", ""))(this) }
    }

    override suspend fun cardImageUrl(): Flow<String> = withContext(ioDispatcher) {
        callbackFlow { CardImageUrlFlow(dvcClient.variable("card-image-url", ""))(this) }
    }

    override suspend fun overrideExistingPromoCodeMessage(): Flow<String> = withContext(ioDispatcher) {
        callbackFlow { PromoCodeMessageFlow(
            dvcClient.variable("override-existing-promo-code-on-setup-payment-warning", "")
        )(this) }
    }

    /**
     * Collector classes take the variable and get the producer scope through collect(this).
     * Monthly, annual and member savings and both cancel-promo texts share this form.
     */
    override suspend fun averageMonthlySavingsMessage(): Flow<String> = withContext(ioDispatcher) {
        callbackFlow { AverageMonthlySavingsMessageCollector(
            dvcClient.variable("average-monthly-savings", "")
        ).collect(this) }
    }

    override suspend fun averageAnnualSavingsMessage(): Flow<String> = withContext(ioDispatcher) {
        callbackFlow { AverageAnnualSavingsMessageCollector(
            dvcClient.variable("average-annual-savings", "")
        ).collect(this) }
    }

    override suspend fun averageMemberSavingsMessage(): Flow<String> = withContext(ioDispatcher) {
        callbackFlow { AverageMemberSavingsMessageCollector(
            dvcClient.variable("average-member-savings", "")
        ).collect(this) }
    }

    override suspend fun cancelPromoDescription(): Flow<String> = withContext(ioDispatcher) {
        callbackFlow { CancelPromoDescriptionCollector(
            dvcClient.variable("cancel-promo-description", "")
        ).collect(this) }
    }

    override suspend fun cancelPromoAppliedMessage(): Flow<String> = withContext(ioDispatcher) {
        callbackFlow { CancelPromoAppliedMessageCollector(
            dvcClient.variable("cancel-promo-applied-message", "")
        ).collect(this) }
    }

    override suspend fun referAFriendActiveUserDescription(): Flow<String> = withContext(ioDispatcher) {
        callbackFlow { ReferFriendActiveDescriptionFlow(
            dvcClient.variable("refer-a-friend-active-user-description", "")
        )(this) }
    }

    /**
     * Overload form again; the variable falls back to the empty string.
     */
    override suspend fun referAFriendTrialUserDescription(): Flow<String> = withContext(ioDispatcher) {
        referAFriendTrialUserDescription(dvcClient.variable("refer-a-friend-trial-user-description", ""))
    }

    override suspend fun referAFriendGiftUserDescription(): Flow<String> = withContext(ioDispatcher) {
        callbackFlow { ReferFriendGiftDescriptionFlow(
            dvcClient.variable("refer-a-friend-gift-user-description", "")
        )(this) }
    }

    /**
     * Runs the private MinimumVersionFlow with the callbackFlow as receiver. If the client uses
     * the fallback, the first value a collector sees is the empty string.
     */
    override suspend fun minimumSupportedVersion(): Flow<String> = withContext(ioDispatcher) {
        callbackFlow { MinimumVersionFlow(dvcClient.variable("minimum-android-supported-version", "")) }
    }

    /**
     * The only Boolean flag in this class whose fallback is true, so when the client uses the
     * default the feature reads as on.
     */
    override suspend fun isCancelSubscriptionEnabled(): Flow<Boolean> = withContext(ioDispatcher) {
        isCancelSubscriptionEnabled(dvcClient.variable("enable-cancel-reservation", true))
    }

    /**
     * This collector gets the whole client rather than one variable, so the key and fallback it
     * reads are set inside it. The media ads, preshow and pager title collectors below take the
     * client the same way.
     */
    override suspend fun observeHomePagerScrollIntervalInSecs(): Flow<Int> = withContext(ioDispatcher) {
        callbackFlow { HomePagerScrollIntervalCollector(dvcClient).collect(this) }
    }

    /**
     * Passes this data source, not the client or a variable, and invokes the result with the
     * producer scope.
     */
    override suspend fun observeTimeToShowSplashSkipButton(): Flow<Int> = withContext(ioDispatcher) {
        callbackFlow { SplashTimeToShowSkipFlow(this@SettingsPropertiesRemoteDataSourceImpl)(this) }
    }

    override suspend fun observeHomeMediaAdsDisplayTimeInSecs(): Flow<Int> = withContext(ioDispatcher) {
        callbackFlow { HomeMediaAdsDisplayTimeCollector(dvcClient).collect(this) }
    }

    override suspend fun observePreshowEnabled(): Flow<Boolean> = withContext(ioDispatcher) {
        callbackFlow { PreshowEnabledCollector(dvcClient).collect(this) }
    }

    override suspend fun observeHomePagerTitle(): Flow<String> = withContext(ioDispatcher) {
        callbackFlow { HomePagerTitleCollector(dvcClient).collect(this) }
    }

    /**
     * Like observeETicketTheatersHomeConfig, this runs the ads observer with the data source on
     * ioDispatcher. The declared return type is Any, so callers cast the result themselves.
     */
    override suspend fun observeHomeMediaAdsConfig(): Any =
        withContext(ioDispatcher) { AdsEnabledObserver(this@SettingsPropertiesRemoteDataSourceImpl).observeAdsEnabled() }

    override suspend fun isGoogleAuthEnabled(): Flow<Boolean> = withContext(ioDispatcher) {
        callbackFlow { with(IsGoogleAuthEnabledFlow(
            dvcClient.variable("enable-google-auth", false)
        )) { emitUpdates() } }
    }

    override suspend fun isFacebookAuthEnabled(): Flow<Boolean> = withContext(ioDispatcher) {
        callbackFlow { with(IsFacebookAuthEnabledFlow(
            dvcClient.variable("enable-facebook-auth", false)
        )) { emitUpdates() } }
    }

    /**
     * Falls back to 0, so a collector cannot tell a served zero from the fallback.
     */
    override suspend fun theaterDistanceRange(): Flow<Number> = withContext(ioDispatcher) {
        callbackFlow { with(TheaterDistanceRangeFlow(
            dvcClient.variable("theaters-distance-range", 0)
        )) { emitUpdates() } }
    }

    override suspend fun theaterDetailNoShowtimeTitle(): Flow<String> = withContext(ioDispatcher) {
        callbackFlow { with(TheaterDetailNoShowtimeTitleFlow(
            dvcClient.variable("theater-detail-no-showtimes-title", "")
        )) { emitUpdates() } }
    }

    override suspend fun theaterDetailNoShowtimeMessage(): Flow<String> = withContext(ioDispatcher) {
        callbackFlow { with(TheaterDetailNoShowtimeMessageFlow(
            dvcClient.variable("theater-detail-no-showtimes-message", "")
        )) { emitUpdates() } }
    }

    /**
     * The private MovieDetailNoShowtimeTitleFlow runs with this callbackFlow as its receiver. Its
     * awaitClose holds the flow open until the collector cancels.
     */
    override suspend fun movieDetailNoShowtimeInYourAreaTitle(): Flow<String> = withContext(ioDispatcher) {
        callbackFlow { MovieDetailNoShowtimeTitleFlow(
            dvcClient.variable("movie-detail-no-showtimes-title", "")
        ) }
    }

    override suspend fun movieDetailNoShowtimeInYourAreaMessage(): Flow<String> = withContext(ioDispatcher) {
        callbackFlow { MovieDetailNoShowtimeMessageFlow(
            dvcClient.variable("movie-detail-no-showtimes-message", "")
        ) }
    }

    /**
     * Like isAllMoviesGridEnabled, this getter, both confirmation messages and
     * expiredSessionAlertMessage pass their variable to a same-named overload that returns the
     * flow.
     */
    override suspend fun showDisabledScreenings(): Flow<Boolean> = withContext(ioDispatcher) {
        showDisabledScreenings(dvcClient.variable("show-disabled-screenings", false))
    }

    override suspend fun confirmationMessageStandardTheaterOnline(): Flow<String> = withContext(ioDispatcher) {
        confirmationMessageStandardTheaterOnline(
            dvcClient.variable("confirmation-message-standard-theater-online", "")
        )
    }

    override suspend fun confirmationMessageStandardTheaterInPerson(): Flow<String> = withContext(ioDispatcher) {
        confirmationMessageStandardTheaterInPerson(
            dvcClient.variable("confirmation-message-standard-theater-in-person", "")
        )
    }

    /**
     * Same private-producer form as the movie detail texts; the suffix and card message getters
     * below follow it too.
     */
    override suspend fun movieOverviewETicketMessage(): Flow<String> = withContext(ioDispatcher) {
        callbackFlow { MovieOverviewETicketMessageFlow(
            dvcClient.variable("movie-overview-eticket-message", "")
        ) }
    }

    override suspend fun movieOverviewSavingsMessageSuffix(): Flow<String> = withContext(ioDispatcher) {
        callbackFlow { MovieOverviewSavingsMessageSuffixFlow(
            dvcClient.variable("movie-overview-savings-message-suffix", "")
        ) }
    }

    override suspend fun movieOverviewCardMessage(): Flow<String> = withContext(ioDispatcher) {
        callbackFlow { MovieOverviewCardMessageFlow(dvcClient.variable("movie-overview-card-message", "")) }
    }

    /**
     * Invoke form with the producer scope, with a fallback of false.
     */
    override suspend fun cardTheaterDisplayCard(): Flow<Boolean> = withContext(ioDispatcher) {
        callbackFlow { CardTheaterDisplayFlow(dvcClient.variable("card-theater-display-card", false))(this) }
    }

    override suspend fun expiredSessionAlertMessage(): Flow<String> = withContext(ioDispatcher) {
        expiredSessionAlertMessage(dvcClient.variable("expired-session-alert-message", ""))
    }

    override suspend fun personalInformationUpdatedUsioAlertMessage(): Flow<String> = withContext(ioDispatcher) {
        callbackFlow { PersonalInfoUpdatedAlertFlow(
            dvcClient.variable("personal-information-updated-usio-verification-alert-message", "")
        )(this) }
    }

    /**
     * The only Boolean getter that uses one of the file's private producers.
     */
    override suspend fun isSavingsEnabled(): Flow<Boolean> = withContext(ioDispatcher) {
        callbackFlow { SavingsEnabledFlow(dvcClient.variable("enable-savings", false)) }
    }

    /**
     * Overload form with a fallback of 0 seconds.
     */
    override suspend fun splashVisibilityTimeInSeconds(): Flow<Int> = withContext(ioDispatcher) {
        splashVisibilityTimeInSeconds(dvcClient.variable("splash-visibility-time-in-seconds", 0))
    }
}

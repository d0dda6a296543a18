package settings

import a3.withIoDispatcher
import b00.FlowBuilders
import com.devcycle.sdk.android.api.DVCClient
import com.devcycle.sdk.android.model.DVCUser
import n00.CoroutineDispatcher
import q00.Flow
import rq.SettingsPropertiesDataSource

/**
 * Remote source of feature settings backed by DevCycle variables. Each key is paired with a
 * default of the type the flow emits, and the default is what you get when the client has no value
 * for that key. Renaming a key string reads a different variable rather than failing.
 */
class SettingsPropertiesRemoteDataSourceImpl(
    private val dvcClient: DVCClient,
    private val ioDispatcher: CoroutineDispatcher
) : SettingsPropertiesDataSource {

    /**
     * Every later variable lookup on this client is evaluated for the user identified here. Until
     * this call runs, lookups are evaluated for whatever user the client already holds.
     */
    override fun identifyUser(userId: String, email: String) {
        val dvcUser = DVCUser.builder()
            .withEmail(email)
            .withUserId(userId)
            .build()
        // The call returns immediately. Variables read before the new user's configuration arrives
        // may still hold the previous user's values.
        dvcClient.identifyUser(dvcUser)
    }

    /**
     * This is the only setting read once, on the calling thread, instead of being observed. It
     * returns the value at call time, or false when no value is known, so later changes are not
     * seen.
     */
    override fun isWaitlistFlowEnabled(): Any {
        // The default, false, makes this a boolean variable. Passing a default of another type
        // changes the variable's type.
        return dvcClient.variable("enable-waitlist-flow", false).value
    }

    /**
     * The variable is looked up on ioDispatcher, not on the caller's thread. The returned flow
     * wraps that one variable object, so it is tied to the key and default chosen here.
     */
    override suspend fun isFeaturedMoviesHomeListEnabled(): Flow<Boolean> = withIoDispatcher(ioDispatcher) {
        FlowBuilders.create(IsFeaturedMoviesHomeListEnabledFlow(dvcClient.variable("enable-featured-movies-home-list", false), null))
    }

    override suspend fun isETicketTheatersHomeListEnabled(): Flow<Boolean> = withIoDispatcher(ioDispatcher) {
        FlowBuilders.create(IsETicketTheatersHomeListEnabledFlow(dvcClient.variable("enable-e-ticket-theaters-home-list", false), null))
    }

    /**
     * The work is passed to withIoDispatcher as a block that receives this data source instead of
     * a single variable. The keys it reads are chosen inside that block.
     */
    override suspend fun observeETicketTheatersHomeConfig() =
        withIoDispatcher(ioDispatcher, ETicketTheatersHomeConfigBlock(this, null))

    override suspend fun isAllMoviesGridEnabled(): Flow<Boolean> = withIoDispatcher(ioDispatcher) {
        FlowBuilders.create(AllMoviesGridEnabledFlow(dvcClient.variable("enable-all-movies-grid", false), null))
    }

    override suspend fun isReferFriendEnabled(): Flow<Boolean> = withIoDispatcher(ioDispatcher) {
        FlowBuilders.create(IsReferFriendEnabledFlow(dvcClient.variable("refer-a-friend-as-menu", false), null))
    }

    override suspend fun stripePromoIdsThatNeedCardValidation(): Flow<String> = withIoDispatcher(ioDispatcher) {
        // The value is one string, and an empty default applies when unset. Any splitting into
        // separate ids happens where the flow is consumed.
        FlowBuilders.create(StripePromoIdsFlow(dvcClient.variable("stripe-promo-ids-that-need-card-validation", ""), null))
    }

    override suspend fun validatePaymentMethodApiErrorMessage(): Flow<String> = withIoDispatcher(ioDispatcher) {
        FlowBuilders.create(
            ValidatePaymentMethodApiErrorMessageFlow(
                dvcClient.variable(
                    "validate-payment-method-api-error-message",
                    ""
                ),
                null
            )
        )
    }

    override suspend fun cardNotEligibleForPromoErrorMessage(): Flow<String> = withIoDispatcher(ioDispatcher) {
        FlowBuilders.create(CardNotEligibleMessageFlow(dvcClient.variable("card-not-eligible-for-promo-error-message", ""), null))
    }

    override suspend fun cardNotValidErrorMessage(): Flow<String> = withIoDispatcher(ioDispatcher) {
        FlowBuilders.create(CardNotValidMessageFlow(dvcClient.variable("card-not-valid-error-message", ""), null))
    }

    override suspend fun cardImageUrl(): Flow<String> = withIoDispatcher(ioDispatcher) {
        FlowBuilders.create(CardImageUrlFlow(dvcClient.variable("card-image-url", ""), null))
    }

    override suspend fun overrideExistingPromoCodeMessage(): Flow<String> = withIoDispatcher(ioDispatcher) {
        FlowBuilders.create(PromoCodeMessageFlow(dvcClient.variable("override-existing-promo-code-on-setup-payment-warning", ""), null))
    }

    override suspend fun averageMonthlySavingsMessage(): Flow<String> = withIoDispatcher(ioDispatcher) {
        FlowBuilders.create(AverageMonthlySavingsMessageCollector(dvcClient.variable("average-monthly-savings", ""), null))
    }

    override suspend fun averageAnnualSavingsMessage(): Flow<String> = withIoDispatcher(ioDispatcher) {
        FlowBuilders.create(AverageAnnualSavingsMessageCollector(dvcClient.variable("average-annual-savings", ""), null))
    }

    override suspend fun averageMemberSavingsMessage(): Flow<String> = withIoDispatcher(ioDispatcher) {
        FlowBuilders.create(AverageMemberSavingsMessageCollector(dvcClient.variable("average-member-savings", ""), null))
    }

    override suspend fun cancelPromoDescription(): Flow<String> = withIoDispatcher(ioDispatcher) {
        FlowBuilders.create(CancelPromoDescriptionCollector(dvcClient.variable("cancel-promo-description", ""), null))
    }

    override suspend fun cancelPromoAppliedMessage(): Flow<String> = withIoDispatcher(ioDispatcher) {
        FlowBuilders.create(CancelPromoAppliedMessageCollector(dvcClient.variable("cancel-promo-applied-message", ""), null))
    }

    override suspend fun referAFriendActiveUserDescription(): Flow<String> = withIoDispatcher(ioDispatcher) {
        FlowBuilders.create(ReferFriendActiveDescriptionFlow(dvcClient.variable("refer-a-friend-active-user-description", ""), null))
    }

    override suspend fun referAFriendTrialUserDescription(): Flow<String> = withIoDispatcher(ioDispatcher) {
        FlowBuilders.create(ReferAFriendTrialDescriptionFlow(dvcClient.variable("refer-a-friend-trial-user-description", ""), null))
    }

    override suspend fun referAFriendGiftUserDescription(): Flow<String> = withIoDispatcher(ioDispatcher) {
        FlowBuilders.create(ReferFriendGiftDescriptionFlow(dvcClient.variable("refer-a-friend-gift-user-description", ""), null))
    }

    override suspend fun minimumSupportedVersion(): Flow<String> = withIoDispatcher(ioDispatcher) {
        FlowBuilders.create(MinimumVersionFlow(dvcClient.variable("minimum-android-supported-version", ""), null))
    }

    override suspend fun isCancelSubscriptionEnabled(): Flow<Boolean> = withIoDispatcher(ioDispatcher) {
        // This is the only boolean here that defaults to true, so cancelling stays enabled when
        // the variable has no value. The key says "reservation" while the method says
        // "subscription". Matching them would read a different variable.
        FlowBuilders.create(CancelSubscriptionEnabledFlow(dvcClient.variable("enable-cancel-reservation", true), null))
    }

    override suspend fun observeHomePagerScrollIntervalInSecs(): Flow<Int> = withIoDispatcher(ioDispatcher) {
        // These observers receive the data source itself, not a variable. Which key each one
        // reads, and with what default, is decided inside the collector.
        FlowBuilders.create(HomePagerScrollIntervalCollector(this@SettingsPropertiesRemoteDataSourceImpl, null))
    }

    override suspend fun observeTimeToShowSplashSkipButton(): Flow<Int> = withIoDispatcher(ioDispatcher) {
        FlowBuilders.create(SplashTimeToShowSkipFlow(this@SettingsPropertiesRemoteDataSourceImpl, null))
    }

    override suspend fun observeHomeMediaAdsDisplayTimeInSecs(): Flow<Int> = withIoDispatcher(ioDispatcher) {
        FlowBuilders.create(HomeMediaAdsDisplayTimeCollector(this@SettingsPropertiesRemoteDataSourceImpl, null))
    }

    override suspend fun observePreshowEnabled(): Flow<Boolean> = withIoDispatcher(ioDispatcher) {
        FlowBuilders.create(PreshowEnabledCollector(this@SettingsPropertiesRemoteDataSourceImpl, null))
    }

    override suspend fun observeHomePagerTitle(): Flow<String> = withIoDispatcher(ioDispatcher) {
        FlowBuilders.create(HomePagerTitleCollector(this@SettingsPropertiesRemoteDataSourceImpl, null))
    }

    /**
     * Like observeETicketTheatersHomeConfig, this runs a block with the data source on
     * ioDispatcher. The declared return type is Any, so callers cast the result themselves.
     */
    override suspend fun observeHomeMediaAdsConfig(): Any =
        withIoDispatcher(ioDispatcher, HomeMediaAdsConfigBlock(this, null))

    override suspend fun isGoogleAuthEnabled(): Flow<Boolean> = withIoDispatcher(ioDispatcher) {
        FlowBuilders.create(IsGoogleAuthEnabledFlow(dvcClient.variable("enable-google-auth", false), null))
    }

    override suspend fun isFacebookAuthEnabled(): Flow<Boolean> = withIoDispatcher(ioDispatcher) {
        FlowBuilders.create(IsFacebookAuthEnabledFlow(dvcClient.variable("enable-facebook-auth", false), null))
    }

    override suspend fun theaterDistanceRange(): Flow<Number> = withIoDispatcher(ioDispatcher) {
        // The default 0 is an Int, which fixes the variable as numeric. The flow is typed Number,
        // so callers must not assume an integer.
        FlowBuilders.create(TheaterDistanceRangeFlow(dvcClient.variable("theaters-distance-range", 0), null))
    }

    override suspend fun theaterDetailNoShowtimeTitle(): Flow<String> = withIoDispatcher(ioDispatcher) {
        FlowBuilders.create(
            TheaterDetailNoShowtimeTitleFlow(
                dvcClient.variable(
                    "theater-detail-no-showtimes-title",
                    ""
                ),
                null
            )
        )
    }

    override suspend fun theaterDetailNoShowtimeMessage(): Flow<String> = withIoDispatcher(ioDispatcher) {
        FlowBuilders.create(
            TheaterDetailNoShowtimeMessageFlow(
                dvcClient.variable(
                    "theater-detail-no-showtimes-message",
                    ""
                ),
                null
            )
        )
    }

    override suspend fun movieDetailNoShowtimeInYourAreaTitle(): Flow<String> = withIoDispatcher(ioDispatcher) {
        FlowBuilders.create(
            MovieDetailNoShowtimeTitleFlow(
                dvcClient.variable(
                    "movie-detail-no-showtimes-title",
                    ""
                ),
                null
            )
        )
    }

    override suspend fun movieDetailNoShowtimeInYourAreaMessage(): Flow<String> = withIoDispatcher(ioDispatcher) {
        FlowBuilders.create(
            MovieDetailNoShowtimeMessageFlow(
                dvcClient.variable(
                    "movie-detail-no-showtimes-message",
                    ""
                ),
                null
            )
        )
    }

    override suspend fun showDisabledScreenings(): Flow<Boolean> = withIoDispatcher(ioDispatcher) {
        FlowBuilders.create(ShowDisabledScreeningsFlow(dvcClient.variable("show-disabled-screenings", false), null))
    }

    override suspend fun confirmationMessageStandardTheaterOnline(): Flow<String> = withIoDispatcher(ioDispatcher) {
        FlowBuilders.create(
            ConfirmationMessageStandardTheaterOnlineFlow(
                dvcClient.variable(
                    "confirmation-message-standard-theater-online",
                    ""
                ),
                null
            )
        )
    }

    override suspend fun confirmationMessageStandardTheaterInPerson(): Flow<String> = withIoDispatcher(ioDispatcher) {
        FlowBuilders.create(
            ConfirmationMessageStandardTheaterInPersonFlow(
                dvcClient.variable(
                    "confirmation-message-standard-theater-in-person",
                    ""
                ),
                null
            )
        )
    }

    override suspend fun movieOverviewETicketMessage(): Flow<String> = withIoDispatcher(ioDispatcher) {
        FlowBuilders.create(
            MovieOverviewETicketMessageFlow(
                dvcClient.variable(
                    "movie-overview-eticket-message",
                    ""
                ),
                null
            )
        )
    }

    override suspend fun movieOverviewSavingsMessageSuffix(): Flow<String> = withIoDispatcher(ioDispatcher) {
        FlowBuilders.create(
            MovieOverviewSavingsMessageSuffixFlow(
                dvcClient.variable(
                    "movie-overview-savings-message-suffix",
                    ""
                ),
                null
            )
        )
    }

    override suspend fun movieOverviewCardMessage(): Flow<String> = withIoDispatcher(ioDispatcher) {
        FlowBuilders.create(
            MovieOverviewCardMessageFlow(
                dvcClient.variable(
                    "movie-overview-card-message",
                    ""
                ),
                null
            )
        )
    }

    override suspend fun cardTheaterDisplayCard(): Flow<Boolean> = withIoDispatcher(ioDispatcher) {
        FlowBuilders.create(
            CardTheaterDisplayFlow(
                dvcClient.variable(
                    "card-theater-display-card",
                    false
                ),
                null
            )
        )
    }

    override suspend fun expiredSessionAlertMessage(): Flow<String> = withIoDispatcher(ioDispatcher) {
        FlowBuilders.create(ExpiredSessionAlertMessageFlow(dvcClient.variable("expired-session-alert-message", ""), null))
    }

    override suspend fun personalInformationUpdatedUsioAlertMessage(): Flow<String> = withIoDispatcher(ioDispatcher) {
        FlowBuilders.create(
            PersonalInfoUpdatedAlertFlow(
                dvcClient.variable(
                    "personal-information-updated-usio-verification-alert-message",
                    ""
                ),
                null
            )
        )
    }

    override suspend fun isSavingsEnabled(): Flow<Boolean> = withIoDispatcher(ioDispatcher) {
        FlowBuilders.create(SavingsEnabledFlow(dvcClient.variable("enable-savings", false), null))
    }

    override suspend fun splashVisibilityTimeInSeconds(): Flow<Int> = withIoDispatcher(ioDispatcher) {
        // A default of 0 seconds applies whenever the variable is unset. Any minimum display time
        // has to be enforced by the consumer.
        FlowBuilders.create(SplashVisibilityTimeFlow(dvcClient.variable("splash-visibility-time-in-seconds", 0), null))
    }
}

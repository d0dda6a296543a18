/*
 * Contract for the remote-config values the screens read: feature switches as Boolean flows,
 * display texts and promo ids as String flows, and timings as Int flows. Most getters are suspend
 * and return a Flow, so a caller suspends once to obtain the flow and then collects it for values.
 */
package settings

import kotlinx.coroutines.flow.Flow

/**
 * Feature settings from the remote config service. Each flow emits the current value, or the
 * default when none is known, and then every update.
 */
interface SettingsPropertiesDataSource {
    /**
     * Takes the user's id and email. It neither suspends nor returns anything, so the caller gets
     * no signal of completion.
     */
    fun identifyUser(userId: String, email: String)
    /**
     * Typed Any and not suspend, unlike the other switches, so callers cast the result themselves.
     */
    fun isWaitlistFlowEnabled(): Any
    suspend fun isFeaturedMoviesHomeListEnabled(): Flow<Boolean>
    suspend fun isETicketTheatersHomeListEnabled(): Flow<Boolean>
    /**
     * A separate Boolean flow from the e-ticket home-list switch above it, so callers must choose
     * which of the two they read.
     */
    suspend fun observeETicketTheatersHomeConfig(): Flow<Boolean>
    suspend fun isAllMoviesGridEnabled(): Flow<Boolean>
    suspend fun isReferFriendEnabled(): Flow<Boolean>
    /**
     * The promo ids arrive as one String, which callers split or match themselves.
     */
    suspend fun stripePromoIdsThatNeedCardValidation(): Flow<String>
    suspend fun validatePaymentMethodApiErrorMessage(): Flow<String>
    suspend fun cardNotEligibleForPromoErrorMessage(): Flow<String>
    suspend fun cardNotValidErrorMessage(): Flow<String>
    suspend fun cardImageUrl(): Flow<String>
    suspend fun overrideExistingPromoCodeMessage(): Flow<String>
    suspend fun averageMonthlySavingsMessage(): Flow<String>
    suspend fun averageAnnualSavingsMessage(): Flow<String>
    suspend fun averageMemberSavingsMessage(): Flow<String>
    suspend fun cancelPromoDescription(): Flow<String>
    suspend fun cancelPromoAppliedMessage(): Flow<String>
    suspend fun referAFriendActiveUserDescription(): Flow<String>
    suspend fun referAFriendTrialUserDescription(): Flow<String>
    suspend fun referAFriendGiftUserDescription(): Flow<String>
    suspend fun minimumSupportedVersion(): Flow<String>
    suspend fun isCancelSubscriptionEnabled(): Flow<Boolean>
    /**
     * The Int flows in this group are whole numbers, so a fractional remote value cannot be
     * expressed here.
     */
    suspend fun observeHomePagerScrollIntervalInSecs(): Flow<Int>
    suspend fun observeTimeToShowSplashSkipButton(): Flow<Int>
    suspend fun observeHomeMediaAdsDisplayTimeInSecs(): Flow<Int>
    suspend fun observePreshowEnabled(): Flow<Boolean>
    suspend fun observeHomePagerTitle(): Flow<String>
    /**
     * Returns Any, not a Flow, so callers cast it to whatever the implementation provides.
     */
    suspend fun observeHomeMediaAdsConfig(): Any
    suspend fun isGoogleAuthEnabled(): Flow<Boolean>
    suspend fun isFacebookAuthEnabled(): Flow<Boolean>
    suspend fun theaterDistanceRange(): Flow<Number>
    suspend fun theaterDetailNoShowtimeTitle(): Flow<String>
    suspend fun theaterDetailNoShowtimeMessage(): Flow<String>
    suspend fun movieDetailNoShowtimeInYourAreaTitle(): Flow<String>
    suspend fun movieDetailNoShowtimeInYourAreaMessage(): Flow<String>
    suspend fun showDisabledScreenings(): Flow<Boolean>
    suspend fun confirmationMessageStandardTheaterOnline(): Flow<String>
    suspend fun confirmationMessageStandardTheaterInPerson(): Flow<String>
    suspend fun movieOverviewETicketMessage(): Flow<String>
    suspend fun movieOverviewSavingsMessageSuffix(): Flow<String>
    suspend fun movieOverviewCardMessage(): Flow<String>
    /**
     * The one Boolean among the card-related settings; the card messages above it are String
     * flows.
     */
    suspend fun cardTheaterDisplayCard(): Flow<Boolean>
    suspend fun expiredSessionAlertMessage(): Flow<String>
    suspend fun personalInformationUpdatedUsioAlertMessage(): Flow<String>
    suspend fun isSavingsEnabled(): Flow<Boolean>
    suspend fun splashVisibilityTimeInSeconds(): Flow<Int>
}

/*
 * Serves app settings from two places: a locally stored SettingsProperties snapshot, and a remote
 * settings source whose values arrive as flows. identifyDevCycleUser links the remote source to
 * the signed-in user by reading one session value from the user repository and passing its id and
 * email on. Almost every other member forwards one remote call unchanged. The repository keeps no
 * state of its own beyond its three injected sources, and two members cast the remote result to
 * the type their interface declares instead of mapping it.
 */
package app.repository

import com.talvelin.domain.model.SettingsProperties
import com.talvelin.domain.model.UserSession
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import settings.SettingsPropertiesDataSource
import settings.SettingsPropertiesLocalDataSource
import user.UserRepository

/**
 * userLocalDataSource is read only by identifyDevCycleUser; no other member of this class touches
 * the user repository.
 */
class SettingsPropertiesRepositoryImpl(
    private val settingsPropertiesLocalDataSource: SettingsPropertiesLocalDataSource,
    private val settingsPropertiesRemoteDataSource: SettingsPropertiesDataSource,
    private val userLocalDataSource: UserRepository
) : SettingsRepository {

    /**
     * Reads straight from the local source with no remote fallback or refresh, so the result
     * reflects only what that source holds; nothing in this class writes to it.
     */
    override suspend fun getSettingsProperties(): SettingsProperties =
        settingsPropertiesLocalDataSource.getSettingsProperties()

    override suspend fun identifyDevCycleUser() {
        // first() suspends until the session flow emits once, then stops collecting, so a later
        // sign-in or sign-out reaches the remote source only when this method is called again.
        val session: UserSession? = userLocalDataSource.observeUserSession().first()
        // A null session, or a session whose id or email is null, is sent as empty strings instead
        // of skipping the call, so identifyUser runs on every call of this method.
        settingsPropertiesRemoteDataSource.identifyUser(
            session?.id.orEmpty(),
            session?.email.orEmpty(),
        )
    }

    /**
     * resetSettings, hasSettings and isSplashAdEnabled touch only the remote source. This class leaves
     * the local snapshot returned by getSettingsProperties unchanged.
     */
    override suspend fun resetSettings() {
        settingsPropertiesRemoteDataSource.observeETicketTheatersHomeConfig()
    }

    /**
     * Each getter below forwards the remote flow unchanged. A nullable element type means the
     * remote source may emit null for that setting, so callers need a default. The letter names
     * are the callers'; the remote call on each line says which setting it is.
     */
    override suspend fun getStringSettingA(): Flow<String> =
        settingsPropertiesRemoteDataSource.cardImageUrl()

    /**
     * The remote name gives the unit as seconds, so a caller that needs milliseconds for a delay
     * must convert it.
     */
    override suspend fun getIntegerSettingA(): Flow<Int> =
        settingsPropertiesRemoteDataSource.splashVisibilityTimeInSeconds()

    /**
     * Ba and B are two separate remote texts despite the similar letters: one for active users and
     * one for gift users.
     */
    override suspend fun getStringSettingBa(): Flow<String?> =
        settingsPropertiesRemoteDataSource.referAFriendActiveUserDescription()

    override suspend fun getStringSettingB(): Flow<String?> =
        settingsPropertiesRemoteDataSource.referAFriendGiftUserDescription()

    override suspend fun getStringSettingC(): Flow<String?> =
        settingsPropertiesRemoteDataSource.cancelPromoDescription()

    override suspend fun getStringSettingD(): Flow<String?> =
        settingsPropertiesRemoteDataSource.cancelPromoAppliedMessage()

    override suspend fun getStringSettingE(): Flow<String?> =
        settingsPropertiesRemoteDataSource.overrideExistingPromoCodeMessage()

    /**
     * E2 maps to a payment-method validation error, not a variant of E's promo-code message.
     */
    override suspend fun getStringSettingE2(): Flow<String?> =
        settingsPropertiesRemoteDataSource.validatePaymentMethodApiErrorMessage()

    override suspend fun getStringSettingF(): Flow<String> =
        settingsPropertiesRemoteDataSource.movieOverviewETicketMessage()

    override suspend fun getBooleanSettingF(): Flow<Boolean> =
        settingsPropertiesRemoteDataSource.isETicketTheatersHomeListEnabled()

    override suspend fun getBooleanSettingC(): Flow<Boolean> =
        settingsPropertiesRemoteDataSource.isFacebookAuthEnabled()

    override suspend fun getStringSettingH(): Flow<String?> =
        settingsPropertiesRemoteDataSource.cardNotValidErrorMessage()

    override suspend fun getBooleanSettingH(): Flow<Boolean?> =
        settingsPropertiesRemoteDataSource.isSavingsEnabled()

    override suspend fun getStringSettingI(): Flow<String> =
        settingsPropertiesRemoteDataSource.averageMemberSavingsMessage()

    override suspend fun getStringSettingI2(): Flow<String?> =
        settingsPropertiesRemoteDataSource.averageMonthlySavingsMessage()

    override suspend fun getBooleanSettingJ(): Flow<Boolean> =
        settingsPropertiesRemoteDataSource.isAllMoviesGridEnabled()

    /**
     * The pager scroll interval is given in seconds, going by the remote name; callers convert it
     * as needed.
     */
    override suspend fun getIntegerSettingJ(): Flow<Int> =
        settingsPropertiesRemoteDataSource.observeHomePagerScrollIntervalInSecs()

    override suspend fun getIntegerSettingD(): Flow<Int> =
        settingsPropertiesRemoteDataSource.observeTimeToShowSplashSkipButton()

    override suspend fun getStringSettingK(): Flow<String> =
        settingsPropertiesRemoteDataSource.theaterDetailNoShowtimeMessage()

    override suspend fun getStringSettingL(): Flow<String> =
        settingsPropertiesRemoteDataSource.theaterDetailNoShowtimeTitle()

    override suspend fun getBooleanSettingK(): Flow<Boolean> =
        settingsPropertiesRemoteDataSource.isFeaturedMoviesHomeListEnabled()

    override suspend fun getBooleanSettingN(): Flow<Boolean> =
        settingsPropertiesRemoteDataSource.isGoogleAuthEnabled()

    /**
     * The minimum supported version arrives as a String, so any comparison with the installed
     * version must parse it; this method does no parsing.
     */
    override suspend fun getStringSettingM(): Flow<String> =
        settingsPropertiesRemoteDataSource.minimumSupportedVersion()

    override suspend fun getStringSettingM2(): Flow<String> =
        settingsPropertiesRemoteDataSource.movieOverviewSavingsMessageSuffix()

    override suspend fun getBooleanSettingO(): Flow<Boolean> =
        settingsPropertiesRemoteDataSource.observePreshowEnabled()

    override suspend fun getStringSettingN(): Flow<String> =
        settingsPropertiesRemoteDataSource.movieOverviewCardMessage()

    override suspend fun getNumberSettingL(): Flow<Number?> =
        settingsPropertiesRemoteDataSource.theaterDistanceRange()

    override suspend fun getStringSettingP(): Flow<String?> =
        settingsPropertiesRemoteDataSource.referAFriendTrialUserDescription()

    override suspend fun getBooleanSettingO2(): Flow<Boolean?> =
        settingsPropertiesRemoteDataSource.isReferFriendEnabled()

    override suspend fun getStringSettingP2(): Flow<String?> =
        settingsPropertiesRemoteDataSource.cardNotEligibleForPromoErrorMessage()

    override suspend fun getBooleanSettingQ(): Flow<Boolean?> =
        settingsPropertiesRemoteDataSource.cardTheaterDisplayCard()

    /**
     * The promo ids come as one nullable String; any splitting into separate ids is left to the
     * caller.
     */
    override suspend fun getStringSettingQ(): Flow<String?> =
        settingsPropertiesRemoteDataSource.stripePromoIdsThatNeedCardValidation()

    override suspend fun getStringSettingR(): Flow<String?> =
        settingsPropertiesRemoteDataSource.movieDetailNoShowtimeInYourAreaTitle()

    override suspend fun getStringSettingR2(): Flow<String?> =
        settingsPropertiesRemoteDataSource.movieDetailNoShowtimeInYourAreaMessage()

    override suspend fun getStringSettingS(): Flow<String> =
        settingsPropertiesRemoteDataSource.observeHomePagerTitle()

    override suspend fun getStringSettingS2(): Flow<String> =
        settingsPropertiesRemoteDataSource.confirmationMessageStandardTheaterOnline()

    /**
     * The display time is in seconds, going by the remote name, like the other Int settings here.
     */
    override suspend fun getIntegerSettingT(): Flow<Int> =
        settingsPropertiesRemoteDataSource.observeHomeMediaAdsDisplayTimeInSecs()

    override suspend fun getBooleanSettingU(): Flow<Boolean> =
        settingsPropertiesRemoteDataSource.isCancelSubscriptionEnabled()

    override suspend fun getStringSettingV(): Flow<String?> =
        settingsPropertiesRemoteDataSource.confirmationMessageStandardTheaterInPerson()

    override suspend fun getStringSettingW(): Flow<String?> =
        settingsPropertiesRemoteDataSource.averageAnnualSavingsMessage()

    override suspend fun getBooleanSettingX(): Flow<Boolean?> =
        settingsPropertiesRemoteDataSource.showDisabledScreenings()

    override suspend fun getStringSettingY(): Flow<String?> =
        settingsPropertiesRemoteDataSource.expiredSessionAlertMessage()

    override suspend fun getStringSettingZ(): Flow<String?> =
        settingsPropertiesRemoteDataSource.personalInformationUpdatedUsioAlertMessage()

    // The remote source reads this flag once and types it Any; it is a boolean variable.
    override suspend fun hasSettings(): Boolean = settingsPropertiesRemoteDataSource.isWaitlistFlowEnabled() as Boolean

    // the ads flag; the splash ad shows only while it is on
    @Suppress("UNCHECKED_CAST")
    override suspend fun isSplashAdEnabled(): Flow<Boolean> =
        settingsPropertiesRemoteDataSource.observeHomeMediaAdsConfig() as Flow<Boolean>
}

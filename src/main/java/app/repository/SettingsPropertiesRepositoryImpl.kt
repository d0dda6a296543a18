package app.repository

import com.talvelin.domain.model.SettingsProperties
import com.talvelin.domain.model.UserSession
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import settings.SettingsPropertiesDataSource
import settings.SettingsPropertiesLocalDataSource
import user.UserRepository

/**
 * The local source serves the cached properties snapshot. Every per-setting flow, reset, clear and
 * user identification goes to the remote source. The user source is read only to identify the
 * user.
 */
class SettingsPropertiesRepositoryImpl(
    private val settingsPropertiesLocalDataSource: SettingsPropertiesLocalDataSource,
    private val settingsPropertiesRemoteDataSource: SettingsPropertiesDataSource,
    private val userLocalDataSource: UserRepository
) : SettingsRepository {

    /**
     * Reads only the local snapshot and never consults the remote source.
     */
    override suspend fun getSettingsProperties(): SettingsProperties =
        settingsPropertiesLocalDataSource.getSettingsProperties()

    override suspend fun identifyDevCycleUser() {
        // first() takes the session current at call time and suspends until the flow emits once.
        // Later session changes are not picked up until this is called again.
        val session: UserSession? = userLocalDataSource.observeUserSession().first()
        // A missing session, or one with a null id or email, is still sent with empty strings in
        // place of the absent values, so the remote source is always called.
        settingsPropertiesRemoteDataSource.identifyDevCycleUser(
            session?.id.orEmpty(),
            session?.email.orEmpty(),
        )
    }

    /**
     * resetSettings, hasSettings and clearSettings touch only the remote source. This class leaves
     * the local snapshot returned by getSettingsProperties unchanged.
     */
    override suspend fun resetSettings() {
        settingsPropertiesRemoteDataSource.resetSettings()
    }

    /**
     * Each getter below forwards the remote flow unchanged. A nullable element type means the
     * remote source may emit null for that setting, so callers need a default.
     */
    override suspend fun getStringSettingA(): Flow<String> =
        settingsPropertiesRemoteDataSource.getStringSettingA()

    override suspend fun getIntegerSettingA(): Flow<Int> =
        settingsPropertiesRemoteDataSource.getIntegerSettingA()

    override suspend fun getStringSettingBa(): Flow<String?> =
        settingsPropertiesRemoteDataSource.getStringSettingBa()

    override suspend fun getStringSettingB(): Flow<String?> =
        settingsPropertiesRemoteDataSource.getStringSettingB()

    override suspend fun getStringSettingC(): Flow<String?> =
        settingsPropertiesRemoteDataSource.getStringSettingC()

    override suspend fun getStringSettingD(): Flow<String?> =
        settingsPropertiesRemoteDataSource.getStringSettingD()

    override suspend fun getStringSettingE(): Flow<String?> =
        settingsPropertiesRemoteDataSource.getStringSettingE()

    override suspend fun getStringSettingE2(): Flow<String?> =
        settingsPropertiesRemoteDataSource.getStringSettingE2()

    override suspend fun getStringSettingF(): Flow<String> =
        settingsPropertiesRemoteDataSource.getStringSettingF()

    override suspend fun getBooleanSettingF(): Flow<Boolean> =
        settingsPropertiesRemoteDataSource.getBooleanSettingF()

    override suspend fun getBooleanSettingC(): Flow<Boolean> =
        settingsPropertiesRemoteDataSource.getBooleanSettingC()

    override suspend fun getStringSettingH(): Flow<String?> =
        settingsPropertiesRemoteDataSource.getStringSettingH()

    override suspend fun getBooleanSettingH(): Flow<Boolean?> =
        settingsPropertiesRemoteDataSource.getBooleanSettingH()

    override suspend fun getStringSettingI(): Flow<String> =
        settingsPropertiesRemoteDataSource.getStringSettingI()

    override suspend fun getStringSettingI2(): Flow<String?> =
        settingsPropertiesRemoteDataSource.getStringSettingI2()

    override suspend fun getBooleanSettingJ(): Flow<Boolean> =
        settingsPropertiesRemoteDataSource.getBooleanSettingJ()

    override suspend fun getIntegerSettingJ(): Flow<Int> =
        settingsPropertiesRemoteDataSource.getIntegerSettingJ()

    override suspend fun getIntegerSettingD(): Flow<Int> =
        settingsPropertiesRemoteDataSource.getIntegerSettingD()

    override suspend fun getStringSettingK(): Flow<String> =
        settingsPropertiesRemoteDataSource.getStringSettingK()

    override suspend fun getStringSettingL(): Flow<String> =
        settingsPropertiesRemoteDataSource.getStringSettingL()

    override suspend fun getBooleanSettingK(): Flow<Boolean> =
        settingsPropertiesRemoteDataSource.getBooleanSettingK()

    override suspend fun getBooleanSettingN(): Flow<Boolean> =
        settingsPropertiesRemoteDataSource.getBooleanSettingN()

    override suspend fun getStringSettingM(): Flow<String> =
        settingsPropertiesRemoteDataSource.getStringSettingM()

    override suspend fun getStringSettingM2(): Flow<String> =
        settingsPropertiesRemoteDataSource.getStringSettingM2()

    override suspend fun getBooleanSettingO(): Flow<Boolean> =
        settingsPropertiesRemoteDataSource.getBooleanSettingO()

    override suspend fun getStringSettingN(): Flow<String> =
        settingsPropertiesRemoteDataSource.getStringSettingN()

    /**
     * Emits a Number rather than a fixed type, so callers choose the conversion. For example,
     * toInt() truncates 2.7 to 2.
     */
    override suspend fun getNumberSettingL(): Flow<Number?> =
        settingsPropertiesRemoteDataSource.getNumberSettingL()

    override suspend fun getStringSettingP(): Flow<String?> =
        settingsPropertiesRemoteDataSource.getStringSettingP()

    override suspend fun getBooleanSettingO2(): Flow<Boolean?> =
        settingsPropertiesRemoteDataSource.getBooleanSettingO2()

    override suspend fun getStringSettingP2(): Flow<String?> =
        settingsPropertiesRemoteDataSource.getStringSettingP2()

    override suspend fun getBooleanSettingQ(): Flow<Boolean?> =
        settingsPropertiesRemoteDataSource.getBooleanSettingQ()

    override suspend fun getStringSettingQ(): Flow<String?> =
        settingsPropertiesRemoteDataSource.getStringSettingQ()

    override suspend fun getStringSettingR(): Flow<String?> =
        settingsPropertiesRemoteDataSource.getStringSettingR()

    override suspend fun getStringSettingR2(): Flow<String?> =
        settingsPropertiesRemoteDataSource.getStringSettingR2()

    override suspend fun getStringSettingS(): Flow<String> =
        settingsPropertiesRemoteDataSource.getStringSettingS()

    override suspend fun getStringSettingS2(): Flow<String> =
        settingsPropertiesRemoteDataSource.getStringSettingS2()

    override suspend fun getIntegerSettingT(): Flow<Int> =
        settingsPropertiesRemoteDataSource.getIntegerSettingT()

    override suspend fun getBooleanSettingU(): Flow<Boolean> =
        settingsPropertiesRemoteDataSource.getBooleanSettingU()

    override suspend fun getStringSettingV(): Flow<String?> =
        settingsPropertiesRemoteDataSource.getStringSettingV()

    override suspend fun getStringSettingW(): Flow<String?> =
        settingsPropertiesRemoteDataSource.getStringSettingW()

    override suspend fun getBooleanSettingX(): Flow<Boolean?> =
        settingsPropertiesRemoteDataSource.getBooleanSettingX()

    override suspend fun getStringSettingY(): Flow<String?> =
        settingsPropertiesRemoteDataSource.getStringSettingY()

    override suspend fun getStringSettingZ(): Flow<String?> =
        settingsPropertiesRemoteDataSource.getStringSettingZ()

    override suspend fun hasSettings(): Boolean = settingsPropertiesRemoteDataSource.hasSettings()

    override suspend fun clearSettings() {
        settingsPropertiesRemoteDataSource.clearSettings()
    }
}

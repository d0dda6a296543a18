/*
 * One suspending call returns a non-null SettingsProperties, so callers never need a fallback of
 * their own.
 */
package settings

import com.talvelin.domain.model.SettingsProperties

/**
 * The settings properties kept on the device: list sizes, distance ranges and cache timings.
 */
interface SettingsPropertiesLocalDataSource {
    suspend fun getSettingsProperties(): SettingsProperties
}

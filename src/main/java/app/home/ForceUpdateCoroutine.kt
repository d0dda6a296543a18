/*
 * Collects the M string setting into VersionCollector, which decides whether this build is
 * supported; runCatching swallows any failure during collection.
 */
package app.home

import com.talvelin.app.presentation.MainViewModel

class ForceUpdateCoroutine(private val viewModel: MainViewModel) {
    suspend operator fun invoke() {
        viewModel.run {
            runCatching {
                settingsHolder.settingsPropertiesRepository.getStringSettingM()
                    .collect(VersionCollector(this))
            }
        }
    }
}

/*
 * Collects the Y string setting from the settings repository into ExpiredSessionCollector;
 * runCatching swallows any failure, so collection just ends.
 */
package app.home

import com.talvelin.app.presentation.MainViewModel

class ExpiredSessionCoroutine(private val viewModel: MainViewModel) {
    suspend operator fun invoke() {
        viewModel.run {
            runCatching {
                settingsSaver.settingsPropertiesRepository.getStringSettingY()
                    .collect(ExpiredSessionCollector(this))
            }
        }
    }
}

/*
 * Suspends until the view model's dispatcher returns, casts that result to SettingsProperties and
 * stores it on the view model.
 */
package app.theaters.ui

import com.talvelin.app.presentation.screens.theaters.TheatersViewModel
import com.talvelin.domain.model.SettingsProperties

suspend fun fetchSettings(viewModel: TheatersViewModel) {
    val result = viewModel.dispatcher.execute() as SettingsProperties
    viewModel.settingsProperties = result
}

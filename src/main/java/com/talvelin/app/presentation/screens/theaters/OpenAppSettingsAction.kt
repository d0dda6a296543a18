/*
 * Marks in the theaters state that the settings intent was launched, then opens this app's system
 * details settings page.
 */
package com.talvelin.app.presentation.screens.theaters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

class OpenAppSettingsAction(private val viewModel: TheatersViewModel, private val context: Context) : Function0<Unit> {

    override fun invoke() {
        // The flag is written before startActivity, so it is already set even if the launch
        // throws.
        viewModel.state.value =
            viewModel.getCurrentState().copy(hasLaunchedSettingsIntent = true)

        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        ).apply {
            // The package URI tells the settings screen which app's details to show.
            data = Uri.fromParts("package", context.packageName, null)
        }
        context.startActivity(intent)
    }
}

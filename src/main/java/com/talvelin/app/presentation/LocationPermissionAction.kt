/*
 * When invoked, paints the status bar Snow through the held controller. MainContentComposable runs
 * it after every recomposition.
 */
package com.talvelin.app.presentation

import app.theme.ThemeColors
import com.google.accompanist.systemuicontroller.SystemUiController

/*!
Sets the status bar color.
*/
internal class LocationPermissionAction(
    private val stateHolder: SystemUiController
) : () -> Unit {
    override fun invoke() {
        stateHolder.setStatusBarColor(ThemeColors.Snow)
    }
}

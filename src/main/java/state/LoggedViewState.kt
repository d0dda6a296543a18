/*
 * Immutable screen state; the reducers in this package each return a changed copy.
 */
package state

import app.base.ScreenState
import app.base.UiState

data class LoggedViewState(
    val state: ScreenState,
    val isLogged: Boolean,
    val credits: Int?,
    val notifications: Int,
    val showSubscribe: Boolean,
    val preshowEnabled: Boolean,
) : UiState

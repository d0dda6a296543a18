/*
 * Composable function object that captures the UI state and the click callback, then renders
 * TheatersSheet with both when invoked.
 */
package app.theaters.ui

import androidx.compose.runtime.Composable
import com.talvelin.app.presentation.models.PTheater
import com.talvelin.app.presentation.screens.theaters.TheatersSheet
import com.talvelin.app.presentation.screens.theaters.TheatersUiState

class TheatersScreenLambda(
    private val state: TheatersUiState,
    private val onTheaterClick: (PTheater) -> Unit
) : @Composable (() -> Unit) {

    @Composable
    override fun invoke() {
        TheatersSheet(state, onTheaterClick)
    }

}

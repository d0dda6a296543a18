/*
 * Loads poster URLs through the view model's poster use case into the welcome screen state. A
 * failure is only logged under the view model's tag and leaves the earlier posters in place.
 */
package app.welcome

import android.util.Log
import com.talvelin.app.presentation.screens.onboarding.welcome.WelcomeViewModel

internal class FetchPostersCoroutine(
    private val viewModel: WelcomeViewModel,
) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke() {
        runCatching {
            // Over the movie repository execute() returns the poster URLs.
            viewModel.postersUseCase.execute() as List<String>
        }.onSuccess { posters ->
            viewModel.uiState.value = viewModel.uiState.value.copy(posters = posters)
        }.onFailure { error ->
            Log.w(TAG, "fetchPosters: ", error)
        }
    }

    private companion object {
        const val TAG = "WelcomeViewModel"
    }
}

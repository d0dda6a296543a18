/*
 * Fetches the splash ad through the view model and applies CustomSplashAdLambda to the result. Any
 * exception during the fetch falls back to the plain CONTENT state instead.
 */
package app.home

import com.talvelin.app.presentation.MainViewModel
import kotlinx.coroutines.CoroutineScope

class CustomSplashCoroutine(private val viewModel: MainViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.apply {
            runCatching { getSplashAd.invoke() }
                .onSuccess {
                    updateState(CustomSplashAdLambda(it))
                }
                .onFailure { updateState(ContentStateLambda) }
        }
    }
}

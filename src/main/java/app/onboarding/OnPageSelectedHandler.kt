package app.onboarding

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches a scroll of the pager to the selected page in the given scope.
 */
class OnPageSelectedHandler(
    private val scope: CoroutineScope,
    private val pagerState: PagerState
) : (Int) -> Unit {
    override fun invoke(page: Int) {
        // Each selection launches its own coroutine; invoke returns before the scroll finishes.
        scope.launch {
            OnBoardingPageScrollCoroutine(pagerState, page)
        }
    }
}

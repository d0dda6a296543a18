package app.onboarding

import androidx.compose.foundation.pager.PagerState

/**
 * Scrolls the onboarding pager to the given page.
 */
internal suspend fun OnBoardingPageScrollCoroutine(pagerState: PagerState, page: Int) {
    // Jumps straight to the page without animating, suspending until done.
    pagerState.scrollToPage(page)
}

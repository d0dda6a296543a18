/*
 * Shows a six-step onboarding flow as a full-screen horizontal pager over a black background, with
 * a segmented progress bar at the top and a Finish button at the bottom. One PagerState ties these
 * together: the pager moves it, and the progress segments, the arrow buttons and the Finish button
 * all read its current page. Pressing Finish starts a save in the view model's scope. When the
 * view model's uiState becomes true, onFinish is called. The count of six is written as a literal
 * in several places, so these must change together with the step list.
 */
package app.onboarding

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import app.theme.ThemeColors
import app.ui.ChipButton
import com.talvelin.app.R
import com.talvelin.app.presentation.screens.onboarding.tutorial.OnBoardingViewModel
import kotlinx.coroutines.launch

/**
 * Lays out the Finish chip centred in a row with 40dp side padding. It shows the chip only while
 * the pager is on index 5, the last of six pages.
 */
@Composable
fun FinishButton(
    modifier : Modifier,
    pagerState : PagerState,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier.padding(horizontal = 40.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // AnimatedVisibility animates the chip in and out as the user swipes onto or away from the
        // last page.
        AnimatedVisibility(
            visible = pagerState.currentPage == 5,
            modifier = Modifier.fillMaxWidth()
        ) {
            ChipButton(
                text = "Finish",
                onClick = onClick,
            )
        }
    }
}

@Composable
fun OnBoardingScreen(
    // hiltViewModel() provides the injected view model
    viewModel: OnBoardingViewModel = hiltViewModel(),
    onFinish: () -> Unit
) {

    // Calls onFinish() once the view model reports the onboarding as finished
    val isFinished by viewModel.uiState.collectAsStateWithLifecycle()
    // The effect restarts each time isFinished changes. A false value does nothing, so onFinish
    // runs only on a change to true.
    LaunchedEffect (isFinished) {
        if (isFinished) onFinish()
    }
    // The order of this list sets each page index from 0 to 5. It must hold as many entries as the
    // pager count, or pageState[page] throws for indices past its end.
    val pageState = listOf(
        OnboardingStep.First.instance,
        OnboardingStep.Second.instance,
        OnboardingStep.Third.instance,
        OnboardingStep.Fourth.instance,
        OnboardingStep.Fifth.instance,
        OnboardingStep.Sixth.instance
    )
    val coroutineScope = rememberCoroutineScope()
    // The lambda returns the page count. It must match the loop bound below and the literal 5 used
    // as the last page.
    val pagerState = rememberPagerState { 6 }
    Box(
        modifier = Modifier.fillMaxSize().background(Color.Black)
    ) {
        // beyondViewportPageCount = 2 keeps up to two pages on each side of the visible one
        // composed, so nearby images are ready before a swipe.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            beyondViewportPageCount = 2,
            verticalAlignment = Alignment.Top
        ) { page ->
            OnBoardingPage(pageState[page], page, OnPageSelectedHandler(coroutineScope, pagerState))
        }
        // Draws the progress bar over the pager. Each of the six segments takes weight(1f), so
        // they share the width equally.
        Row(
            modifier = Modifier
                .height(24.dp)
                .padding(start = 4.dp)
                .fillMaxWidth()
                .align(Alignment.TopCenter),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            for (i in 0 until 6) {
                // Reading currentPage here makes the bar recompose on each page change. For
                // example, on page 2 the third segment is solid white and the other five are at
                // half alpha.
                val colour = if (pagerState.currentPage == i)  Color.White else Color.White.copy(alpha = 0.5f)
                Box(
                    modifier = Modifier
                        .padding(4.dp)
                        .clip(RoundedCornerShape(2.dp))
                        .background(colour)
                        .weight(1f)
                        .height(4.dp)
                )
            }
        }
        FinishButton(
            modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 20.dp),
            pagerState = pagerState,
            onClick = { viewModel.viewModelScope.launch {
                // The save runs in viewModelScope, not the composition's coroutineScope, so it is
                // not cancelled when this screen leaves composition.
                app.onboarding.SaveOnBoardingStateCoroutine(viewModel)
            }}
        )
    }
}

/**
 * Draws the step image, cropped to fill with 28dp padding, and a pair of round arrow buttons at
 * the vertical centre. The arrows call goToPage with the neighbouring index.
 */
@Composable
fun OnBoardingPage(onBoardingPage: OnboardingStep, page: Int, goToPage: (Int) -> Unit) {
    Box {
        Image(
            painter = painterResource(onBoardingPage.imageRes),
            contentDescription = "Pager Image",
            modifier = Modifier.fillMaxSize().align(Alignment.Center).padding(28.dp),
            contentScale = ContentScale.Crop
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .padding(8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ){
            // Hidden on the first page
            Box(
                modifier = (if (page == 0) Modifier.alpha(0f) else Modifier)
                    .size(28.dp)
                    .clip(CircleShape)
                    .background(ThemeColors.Highlight),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_arrow_left_s_line),
                    contentDescription = null,
                    modifier = Modifier.size(40.dp).clickable(page != 0) { goToPage(page - 1) }
                )
            }
            // Hidden on the last page
            Box(
                modifier = (if (page == 5) Modifier.alpha(0f) else Modifier)
                    .size(28.dp)
                    .clip(CircleShape)
                    .background(ThemeColors.Highlight),
                contentAlignment = Alignment.Center
            ) {
                // On page 5 this arrow is hidden and disabled, so goToPage never receives index 6.
                Image(
                    painter = painterResource(R.drawable.ic_arrow_right_s_line),
                    contentDescription = null,
                    modifier = Modifier.size(40.dp).clickable(page != 5) { goToPage(page + 1) }
                )
            }
        }
    }
}

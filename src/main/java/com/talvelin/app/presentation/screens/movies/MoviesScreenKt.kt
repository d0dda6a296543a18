/*
 * Builds the movies home screen in Compose. MoviesScreen collects the view model's state and event
 * flows, passes credits and events to PageIndexEffect and PaymentEffect inside LaunchedEffect
 * blocks, and picks a body from the payment-method state. The data body, moviesContent, lays out a
 * three-column LazyVerticalGrid whose items MoviesGridContent builds, sharing a title-colour map
 * and a pager state that persist across recompositions. HomePager is an auto-scrolling carousel
 * with page dots, MoviesRow a titled horizontal strip, MovieGridItem one poster cell, and
 * paymentErrorContent a bordered banner with two payment actions. Payment results come back
 * through an activity-result launcher that either refreshes the model or reports an error.
 */
package com.talvelin.app.presentation.screens.movies

import android.app.Activity
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.compose.ui.graphics.graphicsLayer
import app.extensions.CarouselItemTransform
import com.talvelin.app.R
import com.talvelin.app.presentation.models.PMovie
import com.talvelin.app.presentation.models.home.PAd
import com.talvelin.app.presentation.models.home.PHomePagerItem
import com.talvelin.app.presentation.models.home.PPreshow
import app.ui.LoadingSpinner
import app.ui.TalveLinImage
import app.ui.LifecycleEventEffect
import app.ui.SnackbarMessage
import app.location.error.ErrorIndicator
import app.location.error.NoConnectionError
import kotlinx.coroutines.delay
import app.theme.AppTypography
import kotlin.time.Duration.Companion.seconds

/**
 * Draws the poster of uiState.movies[index] as a cropped, rounded card. The index must lie within
 * that list, and a click reports the movie's id rather than the index.
 */
@Composable
fun MovieGridItem(
    index: Int,
    onClickMovie: (String) -> Unit,
    uiState: MoviesViewState,
) {
    // The outer columns of the three-column grid get extra space on their outer edge
    val modifier = when (index % 3) {
        // Example: index 3 gives 3 % 3 = 0, so the cell sits in the left column and gets 12.dp on
        // its start side only. Index 5 gives 2 and lands in the right column.
        0 -> Modifier.padding(start = 12.dp)
        2 -> Modifier.padding(end = 12.dp)
        else -> Modifier.padding(horizontal = 6.dp)
    }
    // The 10.dp top padding is chained after the column padding, so it spaces the grid rows apart.
    Card(
        modifier = modifier.padding(top = 10.dp),
        shape = RoundedCornerShape(8.dp)
    ) {
        val imageUrl = uiState.movies[index].imageUrl
        TalveLinImage(
            modifier = Modifier
                .aspectRatio(0.69f)
                .border(BorderStroke(0.dp, Color.Yellow), RoundedCornerShape(8.dp))
                .clickable {
                    onClickMovie(uiState.movies[index].id)
                },
            imageUrl = imageUrl,
            contentDescription = null,
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * Shows items as a carousel over Int.MAX_VALUE pages, with a row of dots below marking which item
 * is current. PagerItemContent turns each page number into its content.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun HomePager(
    title: String,
    items: List<PHomePagerItem>,
    onItemClicked: (PHomePagerItem) -> Unit,
    interval: Int,
    modifier: Modifier = Modifier,
) {
    // Start in the middle of a practically endless pager so it can scroll both ways
    val pagerState = rememberPagerState(initialPage = Int.MAX_VALUE / 2, pageCount = MaxValueProvider)
    // Reading the drag flag as state recomposes the pager when a drag starts or ends, which adds
    // or removes the auto-scroll effect below.
    val isDragged by pagerState.interactionSource.collectIsDraggedAsState()

    // Auto-scroll every `interval` seconds while the user is not dragging
    if (!isDragged) {
        // Keyed on interval, the loop restarts when the interval changes, and it is cancelled when
        // a drag takes it out of composition. An interval of zero or less ends the loop at once,
        // so nothing scrolls.
        LaunchedEffect(interval) {
            while (interval > 0) {
                delay(interval.seconds)
                // This normally moves one page forward. Only on the last page, Int.MAX_VALUE - 1,
                // does it jump back to the middle page.
                val nextPage = if (pagerState.currentPage < pagerState.pageCount - 1) {
                    pagerState.currentPage + 1
                } else {
                    Int.MAX_VALUE / 2
                }
                // animateScrollToPage suspends until the animation ends, so the next delay counts
                // from the end of each scroll.
                pagerState.animateScrollToPage(nextPage)
            }
        }
    }

    Column(modifier = modifier) {
        // An empty title draws no heading, leaving only the pager and the dots.
        if (title.isNotEmpty()) {
            Text(
                text = title,
                modifier = Modifier.padding(horizontal = 8.dp),
                style = MaterialTheme.typography.h4,
                color = Color.White
            )
        }
        // The 53.dp side padding leaves room for the neighbouring pages to show beside the current
        // one.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .aspectRatio(2f)
                .fillMaxWidth(),
            contentPadding = PaddingValues(start = 53.dp, top = 15.dp, end = 53.dp, bottom = 15.dp)
        ) { page ->
            Card(
                modifier = Modifier.graphicsLayer(CarouselItemTransform(pagerState, page)),
                shape = RoundedCornerShape(24.dp)
            ) {
                // PagerItemContent gives back a function that is called here at once to draw the
                // page. It receives the raw page number, not an item index.
                PagerItemContent(page, items, onItemClicked)()
            }
        }
        Row(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(5.dp, Alignment.CenterHorizontally)
        ) {
            // There is one dot per item, however many pages the pager has.
            for (index in 0 until items.size) {
                // The page number modulo the item count picks the lit dot. With 3 items, the
                // starting page 1073741823 gives 1073741823 % 3 = 0, so the first dot is fully
                // opaque and the others are half transparent.
                val alpha = if (index == pagerState.currentPage % items.size) 1.0f else 0.5f
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(MaterialTheme.colors.onPrimary.copy(alpha = alpha))
                        .size(8.dp)
                )
            }
        }
    }
}

/**
 * Draws a heading over a 180.dp-tall horizontal strip of posters. Each click reports the id of the
 * movie that item was drawn from.
 */
@Composable
fun MoviesRow(
    type: String,
    list: List<PMovie>,
    onClickMovie: (String) -> Unit,
) {
    Text(
        text = type,
        modifier = Modifier
            .padding(vertical = 8.dp)
            .padding(start = 8.dp),
        style = MaterialTheme.typography.h4,
        color = Color.White
    )
    LazyRow(
        modifier = Modifier
            .height(180.dp)
            .padding(start = dimensionResource(R.dimen.margin_horizontal), bottom = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // items composes posters lazily as they scroll into view. An empty list leaves the heading
        // above an empty strip.
        items(list) { movie ->
            TalveLinImage(
                modifier = Modifier
                    .aspectRatio(0.69f)
                    .clickable {
                        onClickMovie(movie.id)
                    },
                imageUrl = movie.imageUrl,
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * Connects the view model to the screen: state decides which body is drawn, events become payment
 * or snackbar actions, and each resume reloads the data. The view model comes from Hilt unless a
 * caller passes one in.
 */
@Composable
fun MoviesScreen(
    model: MoviesViewModel = hiltViewModel(),
    onCreditsUpdate: (Int) -> Unit,
    onClickMovie: (String) -> Unit,
    onOpenAd: (PAd) -> Unit,
    onOpenPreshow: (PPreshow) -> Unit,
    onError: (SnackbarMessage.ErrorMessage) -> Unit,
    onSuccess: (SnackbarMessage.SuccessMessage) -> Unit,
    onTheaterClick: (String) -> Unit,
    innerPadding: PaddingValues = PaddingValues(0.dp),
) {
    val context = LocalContext.current
    // The launcher persists across recompositions and receives the payment activity's result. Any
    // result code other than RESULT_OK or 2 is ignored.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                // A successful result reloads the model's data.
                model.refresh()
            }
            // The payment flow failed
            2 -> {
                onError(
                    SnackbarMessage.ErrorMessage(
                        "A communication error has occurred. Please try again later.",
                        "Sorry",
                        SnackbarDuration.Long
                    )
                )
            }
        }
    }

    // This starts as null before any event arrives, and PaymentEffect treats null as nothing to
    // do.
    val event = model.eventFlow.collectAsState(initial = null)
    val state = model.state.collectAsState()

    // Manually launch credit update effect
    LaunchedEffect(state.value.credits) {
        // Keyed on credits, this reports the count to onCreditsUpdate on first composition and
        // again each time the count changes.
        PageIndexEffect(onCreditsUpdate, state).run()
    }

    // Manually launch side effects
    LaunchedEffect(event.value) {
        // Keyed on the event, this reruns when a new event arrives. An event equal to the previous
        // one leaves the key unchanged, so it does not run again.
        PaymentEffect(event, context, state, launcher, onError, onSuccess).run()
    }

    // Screen body
    when (state.value.state) {
        // Data shows the full content with working banner actions, which send ChangePaymentMethod
        // or RetryPaymentMethod to the model.
        PaymentMethodState.Data.INSTANCE -> {
            moviesContent(
                uiState = state.value,
                onClickMovie = onClickMovie,
                onOpenAd = onOpenAd,
                onOpenPreshow = onOpenPreshow,
                onTheaterClick = onTheaterClick,
                changePaymentMethod = { model.sendAction(PaymentMethodAction.ChangePaymentMethod.INSTANCE) },
                retryPaymentMethod = { model.sendAction(PaymentMethodAction.RetryPaymentMethod.INSTANCE) },
                innerPadding = innerPadding
            )
        }

        // An error replaces the content with a full-size indicator whose retry reloads the model,
        // the same call a resume makes.
        PaymentMethodState.Error.INSTANCE -> {
            Surface(modifier = Modifier.fillMaxSize()) {
                ErrorIndicator(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(innerPadding),
                    onRetry = { model.refresh() }
                )
            }
        }
        // While loading, the content is still drawn from the current state, but both banner
        // actions are empty lambdas and do nothing.
        PaymentMethodState.Loading.INSTANCE -> moviesContent(state.value, onClickMovie, onOpenAd, onOpenPreshow, onTheaterClick, {}, {}, innerPadding)
        // LoadingPaymentMethod shows only a spinner and hides the content.
        PaymentMethodState.LoadingPaymentMethod.INSTANCE -> LoadingSpinner()
        // Any state not listed here falls to the empty else branch, which draws nothing.
        PaymentMethodState.NoConnectionError.INSTANCE -> {
            Surface(modifier = Modifier.fillMaxSize()) {
                NoConnectionError(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(innerPadding),
                    onRetry = { model.refresh() }
                )
            }
        }
        else -> {
        }
    }

    // Runs on lifecycle events but acts only on ON_RESUME, so every return to the screen tags the
    // page, reloads data and sends a screen-view tag.
    LifecycleEventEffect { _, lifecycleEvent ->
        if (lifecycleEvent == Lifecycle.Event.ON_RESUME) {
            // A failure in the page-tagging call is logged and swallowed, so it cannot stop the
            // refresh and screen-view tag that follow it.
            try {
                com.bravemex.core.SDK.tagPage("Movies")
            } catch (e: Throwable) {
                Log.e("BraveMexService", "Unable to tag page", e)
            }
            model.refresh()
            com.devcycle.sdk.android.api.ScreenViewTag.tag(model.analyticsService, "MoviesScreen")
        }
    }
}

/**
 * Draws the loaded screen: a full-size surface that applies only the top and bottom of
 * innerPadding, holding a three-column grid whose items MoviesGridContent builds from uiState and
 * the callbacks.
 */
@Composable
fun moviesContent(
    uiState: MoviesViewState,
    onClickMovie: (String) -> Unit,
    onOpenAd: (PAd) -> Unit,
    onOpenPreshow: (PPreshow) -> Unit,
    onTheaterClick: (String) -> Unit,
    changePaymentMethod: () -> Unit,
    retryPaymentMethod: () -> Unit,
    innerPadding: PaddingValues
) {
    // The featured movies' title colours, by title, as their images' palettes give them
    val titleColors = remember { mutableStateMapOf<String, Color>() }
    // The page count is a lambda, so the pager picks up a change in featuredMovies size without
    // being re-created. The pager is passed to MoviesGridContent rather than used here.
    val pagerState = rememberPagerState(pageCount = { uiState.featuredMovies.size })
    Surface(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                top = innerPadding.calculateTopPadding(),
                bottom = innerPadding.calculateBottomPadding(),
            )
    ) {
        // GridCells.Fixed(3) matches the index % 3 column rule in MovieGridItem. The banner's
        // action and dismiss callbacks are the change and retry payment-method lambdas.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier.background(MaterialTheme.colors.onError, RectangleShape),
            content = MoviesGridContent(
                state = uiState,
                onBannerAction = changePaymentMethod,
                onBannerDismiss = retryPaymentMethod,
                titleColors = titleColors,
                pagerState = pagerState,
                onAdClick = onOpenAd,
                onPreshowClick = onOpenPreshow,
                onMovieClick = onClickMovie,
                onLocationClick = onTheaterClick,
            )
        )
    }
}

/**
 * Draws a red-bordered banner with a warning icon, a heading, and two text links separated by a
 * bar that call changePaymentMethod and retryPaymentMethod.
 */
@Composable
fun paymentErrorContent(
    changePaymentMethod: () -> Unit,
    retryPaymentMethod: () -> Unit,
) {
    Row(
        modifier = Modifier
            .padding(horizontal = dimensionResource(R.dimen.size_6))
            .border(1.dp, Color.Red, RoundedCornerShape(10.dp)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With End alignment, the icon sits at the right edge of a column 15% as wide as the row.
        Column(
            modifier = Modifier
                .fillMaxWidth(fraction = .15f),
            horizontalAlignment = Alignment.End
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_error_warning_line),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
        }
        // fillMaxWidth here takes the width the icon column leaves over.
        Column(
            modifier = Modifier
                .padding(vertical = dimensionResource(R.dimen.size_4))
                .padding(start = 12.dp)
                .fillMaxWidth()
        ) {
            Row(modifier = Modifier.padding(bottom = 8.dp)) {
                Text(
                    text = stringResource(R.string.unable_to_process_your_payment),
                    style = MaterialTheme.typography.h6
                )
            }

            Row {
                // The tapped character offset is ignored, so a tap anywhere on the text runs the
                // action.
                ClickableText(
                    text = AnnotatedString(stringResource(R.string.change_payment_method)),
                    modifier = Modifier.padding(end = 8.dp),
                    style = AppTypography.getBodyStyle(MaterialTheme.typography),
                    onClick = {
                        changePaymentMethod()
                    }
                )

                Text(
                    text = "|",
                    modifier = Modifier.padding(end = 8.dp),
                    style = MaterialTheme.typography.subtitle1,
                )

                ClickableText(
                    text = AnnotatedString(stringResource(R.string.retry_payment_method)),
                    style = AppTypography.getBodyStyle(MaterialTheme.typography),
                    onClick = {
                        retryPaymentMethod()
                    }
                )
            }
        }
    }
}

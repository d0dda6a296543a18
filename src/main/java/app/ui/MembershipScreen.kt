/*
 * Renders a membership header in Jetpack Compose. MembershipFlow picks what to draw from a
 * ScreenState: shimmer placeholders while loading, or a PlanCard once content is ready. PlanCard
 * draws a transparent app bar whose pieces are layered in one Box: optional start and skip actions
 * at the start edge, a centred title or logo, and a credits or join label at the end edge. TopBar
 * is a separate, more general bar that layers a navigation slot, a header and trailing content,
 * each with its own content colour. Callbacks are passed straight through to the child composables
 * that fire them.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppTypography
import com.talvelin.app.R
import app.base.ScreenState

/**
 * Every content parameter goes to PlanCard unchanged. modifier reaches only PlanCard, not the
 * loading placeholders, and startDestination is read only in the loading branch.
 */
@Composable
fun MembershipFlow(
    modifier: Modifier = Modifier,
    title: String? = null,
    credits: Int? = null,
    showStart: Boolean = true,
    showJoin: Boolean = false,
    onStart: () -> Unit = {},
    onBack: () -> Unit = {},
    dimmed: Boolean = false,
    hideFooter: Boolean = false,
    state: ScreenState,
    showLogo: Boolean = false,
    showSkip: Boolean = false,
    onSkip: () -> Unit = {},
    startDestination: String,
) {
    when (state) {
        // While loading, placeholders show for any start destination except "onboarding_home",
        // which draws nothing until the state changes.
        ScreenState.LOADING -> if (startDestination != "onboarding_home") {
            Placeholders()
        }
        ScreenState.CONTENT -> PlanCard(
            modifier = modifier,
            title = title,
            credits = credits,
            showStart = showStart,
            showJoin = showJoin,
            showLogo = showLogo,
            onStart = onStart,
            onBack = onBack,
            dimmed = dimmed,
            hideFooter = hideFooter,
            showSkip = showSkip,
            onSkip = onSkip,
        )
        // MESSAGE, ERROR and any other state draw nothing here, so the caller must render those
        // cases elsewhere.
        ScreenState.MESSAGE, ScreenState.ERROR -> Unit
        else -> Unit
    }
}

@Composable
fun TopBar(
    header: @Composable () -> Unit = {},
    navigationIcon: (@Composable () -> Unit)? = null,
    topBarContent: @Composable RowScope.() -> Unit = {}
) {
    // contentInset is taken off the fixed slot widths. With no icon the spacer is 16 − 4 = 12 dp
    // wide; with an icon the slot is 72 − 4 = 68 dp.
    val contentInset = 4.dp
    // End padding uses size_2, not margin_horizontal as PlanCard does, so the trailing edge inset
    // differs between the two bars.
    TopAppBar(
        modifier = Modifier.fillMaxWidth().height(50.dp),
        backgroundColor = Color.Transparent,
        elevation = 0.dp,
        contentPadding = PaddingValues(
            start = dimensionResource(R.dimen.margin_horizontal),
            end = dimensionResource(R.dimen.size_2)
        )
    ) {
        // The children are stacked in a Box, not placed in a row. Only the navigation slot is
        // aligned CenterStart; header and topBarContent sit at the Box's top start, not after the
        // slot.
        Box(modifier = Modifier.fillMaxWidth()) {
            Box(modifier = Modifier.fillMaxHeight().align(Alignment.CenterStart)) {
                if (navigationIcon == null) {
                    Box(modifier = Modifier.width(16.dp - contentInset))
                } else {
                    Row(
                        modifier = Modifier.fillMaxHeight().width(72.dp - contentInset),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The navigation icon is drawn in full onSurface colour.
                        CompositionLocalProvider(
                            LocalContentColor provides MaterialTheme.colors.onSurface,
                            content = navigationIcon
                        )
                    }
                }
            }
            CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.onSurface) {
                header()
            }
            // Trailing content gets onSurface at medium alpha, so it looks dimmer than the header
            // and icon.
            CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium)) {
                Row {
                    topBarContent()
                }
            }
        }
    }
}

/**
 * Each visual piece is switched on by its own flag or nullable value, so any mix of them can be
 * shown at once.
 */
@Composable
fun PlanCard(
    modifier: Modifier = Modifier,
    title: String? = null,
    credits: Int? = null,
    showStart: Boolean = true,
    showJoin: Boolean = false,
    showLogo: Boolean = false,
    onStart: () -> Unit = {},
    onBack: () -> Unit = {},
    dimmed: Boolean = false,
    hideFooter: Boolean = false,
    showSkip: Boolean = false,
    onSkip: () -> Unit = {}
) {
    // When dimmed, the theme background at 80% opacity lets whatever lies behind the card show
    // through faintly. Otherwise the card adds no background.
    val backgroundColor = if (dimmed) {
        MaterialTheme.colors.background.copy(alpha = 0.8f)
    } else {
        Color.Transparent
    }
    Box(modifier = modifier.background(backgroundColor)) {
        // statusBarsPadding comes before height, so the 50 dp bar content sits below the status
        // bar inset instead of under it.
        TopAppBar(
            modifier = Modifier.statusBarsPadding().fillMaxWidth().height(50.dp),
            backgroundColor = Color.Transparent,
            elevation = 0.dp,
            contentPadding = PaddingValues(
                start = dimensionResource(R.dimen.margin_horizontal),
                end = dimensionResource(R.dimen.margin_horizontal)
            )
        ) {
            // All children share this Box's start alignment. If both showStart and showSkip are
            // true, their buttons overlap at the start edge.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.CenterStart) {
                if (showStart) {
                    CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.onSurface) {
                        ActionContent(onClick = onStart)
                    }
                }
                if (showSkip) {
                    CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.onSurface) {
                        LocationButton(
                            onClick = onSkip
                        )
                    }
                }
                // Title, logo and footer each fill the whole bar and only differ in alignment. A
                // title and a logo shown together are drawn on top of each other.
                title?.let {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = it,
                            modifier = Modifier,
                            textAlign = TextAlign.Center,
                            style = AppTypography.getTitleStyle(MaterialTheme.typography)
                        )
                    }
                }
                if (showLogo) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The logo is scaled to fill the bar. It has a null contentDescription, so
                        // accessibility services treat it as decorative.
                        Image(
                            painter = painterResource(R.drawable.logo),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            alignment = Alignment.Center
                        )
                    }
                }
                // The footer column is aligned to the end edge, placing the label on the right in
                // left-to-right layouts.
                if (!hideFooter) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.End
                    ) {
                        // Shows the join label, otherwise the remaining credits (empty when unknown)
                        val label = if (showJoin) stringResource(R.string.join) else credits?.toString() ?: ""
                        // The flag is true only when credits are shown. For example, showJoin
                        // false with credits 12 gives ("12", true), while showJoin true gives the
                        // join string with false.
                        CreditsLabel(label, !showJoin, onBack)
                    }
                }
            }
        }
    }
}

/**
 * A fixed loading skeleton. It takes no parameters and ignores the caller's modifier.
 */
@Composable
fun Placeholders() {
    // One brush instance paints both bars.
    val brush = createShimmerBrush()
    // The two padding calls add 20 dp on top and 20 dp at the end, before the 30 dp height is
    // applied.
    Row(
        modifier = Modifier
            .padding(top = 20.dp)
            .padding(end = 20.dp)
            .height(30.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.End
    ) {
        Box(
            modifier = Modifier
                .size(200.dp, 30.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(brush)
        )
        // The spacer puts a 30 dp gap between the bars. The whole right-aligned group spans 200 +
        // 30 + 45 = 275 dp.
        Box(modifier = Modifier.width(30.dp))
        Box(
            modifier = Modifier
                .size(45.dp, 30.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(brush)
        )
    }
}

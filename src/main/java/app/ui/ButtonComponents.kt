/*
 * Stateless Compose building blocks for buttons, badges and small clickable rows. Each one draws
 * from parameters alone and reports taps through its onClick callback, so callers own any checked,
 * loading or visible state and must pass new values to change what is shown. Most shapes and
 * paddings come from dimension resources and colours from MaterialTheme and ThemeColors.
 * AnimatedBadge places LabeledButton in front of a pulsing halo and relies on LabeledButton
 * ignoring taps while it is loading. The only internal state is the infinite transition that each
 * AnimatedBadge instance remembers for its halo.
 */
package app.ui

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTypography
import app.theme.ThemeColors
import app.theme.iconBackground
import com.talvelin.app.R

/**
 * Square 55 dp tile with a "+" label. Modifier order matters: clip comes before background and
 * clickable, so both the fill and the press ripple stay inside the rounded corners.
 */
@Composable
fun AddButton(onClick: () -> Unit = {}) {
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(dimensionResource(R.dimen.size_2)))
            .background(MaterialTheme.colors.iconBackground)
            .size(55.dp)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "+",
            color = Color.White,
            style = MaterialTheme.typography.h1
        )
    }
}

/**
 * Same rounded tile as AddButton at 39 dp, with a back icon tinted onPrimary instead of a text
 * label.
 */
@Composable
fun BackIconButton(onClick: () -> Unit = {}) {
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(dimensionResource(R.dimen.size_2)))
            .background(MaterialTheme.colors.iconBackground)
            .size(39.dp)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_back),
            contentDescription = "Navigation Back",
            tint = MaterialTheme.colors.onPrimary
        )
    }
}

/**
 * The whole row, icon and localized label together, is one tap target. It has no fixed size or
 * padding, so its touch area is only as large as its content.
 */
@Composable
fun BackButtonWithLabel(onClick: () -> Unit = {}) {
    Row(
        modifier = Modifier.clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_back),
            contentDescription = "Navigation Back",
            tint = MaterialTheme.colors.onPrimary
        )
        Text(
            text = stringResource(id = R.string.back),
            color = Color.White,
            style = MaterialTheme.typography.caption
        )
    }
}

/**
 * Wraps LabeledButton with a halo that grows and fades over and over, each cycle lasting
 * durationMillis. The button's size sets the halo's size, because the outer Box takes its size
 * from the button and the halo only matches that Box.
 */
@Composable
fun AnimatedBadge(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    durationMillis: Int = 2000,
    color: Color = Color.White,
    visible: Boolean = true,
    enabled: Boolean = false
) {
    // A single transition drives all three values, so alpha and both scales start and restart
    // together. It runs even when visible is false and the halo is not drawn.
    val transition = rememberInfiniteTransition(label = "transition")
    // Each cycle fades the halo from 0.3 alpha to fully transparent. With Restart it then jumps
    // straight back to 0.3 instead of fading in again.
    val alpha by transition.animateFloat(
        initialValue = 0.3f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "alpha"
    )
    // Height grows to 1.6 times the button's height and width to 1.15 times. This makes the pulse
    // taller than it is wide, so a 300 x 50 dp button ends each cycle with a halo of about 345 x
    // 80 dp.
    val scaleY by transition.animateFloat(
        initialValue = 1f,
        targetValue = 1.6f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "scaleY"
    )
    val scaleX by transition.animateFloat(
        initialValue = 1f,
        targetValue = 1.15f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "scaleX"
    )
    // The 25 dp side padding insets both the button and the halo, which matches this Box's padded
    // content area.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 25.dp),
        contentAlignment = Alignment.Center
    ) {
        // Scaling happens at draw time, so the halo grows past its bounds without moving or
        // resizing the button laid out on top of it.
        if (visible) {
            // Pulsing halo drawn behind the button
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .scale(scaleX = scaleX, scaleY = scaleY)
                    .background(color.copy(alpha = alpha), RoundedCornerShape(12.dp))
            )
        }
        // The badge's enabled flag drives the button's isLoading (spinner and swallowed taps),
        // while visible drives both the halo and the button's enabled state.
        LabeledButton(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth(),
            text = text,
            isLoading = enabled,
            onClick = onClick,
            enabled = visible
        )
    }
}

/**
 * Full-width outlined button with a check-box image before its text. It does not toggle anything
 * by itself: the caller must flip isChecked in onClick for the image to change.
 */
@Composable
fun CheckboxButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    isChecked: Boolean = true
) {
    // The clip and the shape use the same size_3 radius, so the ripple, the fill and the 1 dp
    // border all follow the same corners.
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(dimensionResource(R.dimen.size_3))),
        enabled = enabled,
        shape = RoundedCornerShape(dimensionResource(R.dimen.size_3)),
        border = BorderStroke(1.dp, MaterialTheme.colors.primaryVariant),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colors.onError,
            contentColor = MaterialTheme.colors.onPrimary
        ),
        contentPadding = PaddingValues(dimensionResource(R.dimen.size_2))
    ) {
        Image(
            painter = painterResource(
                id = if (isChecked) R.drawable.ic_checkbox else R.drawable.ic_uncheckbox
            ),
            contentDescription = if (isChecked) "Checked" else "Unchecked"
        )
        Text(
            text = text,
            modifier = Modifier.padding(start = 8.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2
        )
    }
}

/**
 * Makes the close image tappable at exactly the image's size, with no added padding.
 */
@Composable
fun CloseIconButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .clickable(onClick = onClick)
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = null
        )
    }
}

/**
 * Pill that shows the credits value. When clickable is true it also shows a small credits heading
 * above the value and uses a 30% alpha blue fill. When clickable is false it shows the value alone
 * on solid blue.
 */
@Composable
fun CreditsLabel(
    credits: String,
    clickable: Boolean = true,
    onClick: () -> Unit = {}
) {
    val backgroundColor =
        if (clickable) ThemeColors.LinkBlue.copy(alpha = 0.3f) else ThemeColors.LinkBlue
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(dimensionResource(R.dimen.size_2_5)))
            .background(backgroundColor)
            .clickable(
                enabled = !clickable,
                onClick = onClick
            )
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (clickable) {
            Text(
                text = stringResource(R.string.credits),
                color = ThemeColors.HintGray,
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppTypography.poppinsFontFamily
            )
        }
        Text(
            text = credits,
            color = ThemeColors.HintGray,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppTypography.poppinsFontFamily
        )
    }
}

/**
 * Full-width list row: an icon, then a title, with a right-pointing arrow pinned to the far end.
 */
@Composable
fun ArrowListItem(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: Painter,
    text: String
) {
    // Padding comes before clickable, so the 20 dp side margins fall outside the touch and ripple
    // area.
    Box(
        modifier = modifier
            .padding(horizontal = 20.dp)
            .clickable(enabled = true, onClick = onClick)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
            Text(
                text = text,
                modifier = Modifier.padding(start = 16.dp),
                color = Color.White,
                style = MaterialTheme.typography.h6
            )
        }
        // The arrow is a sibling of the Row inside the Box and is placed at the Box's end. The Row
        // does not leave room for it, so the arrow is drawn over the row's end.
        Icon(
            imageVector = Icons.Filled.KeyboardArrowRight,
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterEnd),
            tint = Color.White
        )
    }
}

/**
 * Draws a still 1 dp line in PrimaryBlue, inset 20 dp on each side. Nothing here animates or shows
 * progress.
 */
@Composable
fun LoadingIndicator(modifier: Modifier = Modifier) {
    Divider(
        modifier = modifier
            .padding(horizontal = 20.dp),
        color = ThemeColors.PrimaryBlue,
        thickness = 1.dp
    )
}

/**
 * 39 dp icon tile. When color is non-null, the themed iconBackground fill is switched on, but the
 * colour value itself is never drawn.
 */
@Composable
fun OptionalIconButton(
    icon: Painter,
    text: String? = null,
    onClick: () -> Unit = {},
    selected: Boolean = true,
    color: Color? = null
) {
    // selected only picks the icon tint. The clickable below does not read it.
    val iconColor = if (selected) MaterialTheme.colors.onPrimary else ThemeColors.LinkBlue
    // A non-null color only switches on the themed background
    val boxModifier = if (color == null) {
        Modifier
            .clip(RoundedCornerShape(dimensionResource(R.dimen.size_2)))
            .size(39.dp)
    } else {
        Modifier
            .clip(RoundedCornerShape(dimensionResource(R.dimen.size_2)))
            .background(MaterialTheme.colors.iconBackground)
            .size(39.dp)
    }
    Box(
        modifier = boxModifier
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // text is used only as the icon's accessibility label. When it is null the icon has no
        // label and no visible text.
        Icon(
            painter = icon,
            contentDescription = text,
            tint = iconColor
        )
    }
}

/**
 * Filled button with an icon stacked above its label. The color parameter tints only the icon; the
 * label keeps the button's onPrimary content colour.
 */
@Composable
fun IconTextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: Painter,
    text: String,
    enabled: Boolean = true,
    color: Color = ThemeColors.Accent,
    contentPadding: PaddingValues = PaddingValues(dimensionResource(R.dimen.size_3))
) {
    // Clipping the caller's modifier to the same size_3 radius as the shape keeps the ripple
    // inside the rounded corners.
    Button(
        onClick = onClick,
        modifier = modifier.clip(RoundedCornerShape(dimensionResource(R.dimen.size_3))),
        enabled = enabled,
        shape = RoundedCornerShape(dimensionResource(R.dimen.size_3)),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colors.primaryVariant,
            contentColor = MaterialTheme.colors.onPrimary
        ),
        contentPadding = contentPadding
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(
                painter = icon,
                contentDescription = null,
                tint = color
            )
            Text(
                text = text,
                style = MaterialTheme.typography.button
            )
        }
    }
}

/**
 * Standard filled call-to-action button. It is used directly and as the front layer of
 * AnimatedBadge.
 */
@Composable
fun LabeledButton(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(dimensionResource(R.dimen.size_4)),
    text: String,
    isLoading: Boolean = false,
    onClick: () -> Unit,
    enabled: Boolean = true
) {
    // While isLoading is true, taps are ignored but the button keeps its enabled look, so it does
    // not grey out during loading.
    Button(
        onClick = {
            if (!isLoading) onClick()
        },
        enabled = enabled,
        modifier = modifier.clip(RoundedCornerShape(dimensionResource(R.dimen.size_3))),
        shape = RoundedCornerShape(dimensionResource(R.dimen.size_3)),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colors.primaryVariant,
            contentColor = MaterialTheme.colors.onPrimary
        ),
        contentPadding = contentPadding
    ) {
        // The spinner and the label share one centred Box, so the spinner sits over the label's
        // slot. The hidden label keeps setting the width, so the button does not shrink while
        // loading.
        Box(contentAlignment = Alignment.Center) {
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = Color.White,
                    strokeWidth = 2.dp
                )
            }
            // Hidden rather than removed so the button keeps its size
            Text(
                text = text,
                modifier = Modifier.alpha(if (isLoading) 0f else 1f),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.button
            )
        }
    }
}
/**
 * Outlined full-width button with no fill and no elevation shadow; the only visible edge is the 1
 * dp gray border.
 */
@Composable
fun TextButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    contentPadding: PaddingValues = PaddingValues(dimensionResource(R.dimen.size_4)),
    enabled: Boolean = false
) {
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(dimensionResource(R.dimen.size_3))),
        elevation = null,
        shape = RoundedCornerShape(dimensionResource(R.dimen.size_3)),
        border = BorderStroke(1.dp, ThemeColors.BorderGray),
        // The fill is transparent, so the label takes the colour for content on the background.
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent,
            contentColor = MaterialTheme.colors.onBackground
        ),
        contentPadding = contentPadding
    ) {
        // While enabled is true a 30 dp spinner fully replaces the label, so the button's size
        // follows the spinner instead of the text for that time.
        if (enabled) {
            CircularProgressIndicator(
                modifier = Modifier.size(30.dp),
                color = Color.White,
                strokeWidth = 2.dp
            )
        } else {
            Text(
                text = text,
                style = MaterialTheme.typography.button
            )
        }
    }
}

/**
 * Text-and-arrow link for skipping.
 */
@Composable
fun SkipButton(modifier: Modifier = Modifier, enabled: Boolean = true, onClick: () -> Unit) {
    // clickable is always active, so a tap still shows the ripple when enabled is false. The
    // enabled flag only decides whether onClick runs.
    Box(
        modifier = modifier
            .clickable {
                if (enabled) onClick()
            }
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Drawn on the background, as the transparent TextButton's label.
            Text(
                text = stringResource(id = R.string.skip),
                color = MaterialTheme.colors.onBackground,
                style = AppTypography.getLabelStyle(MaterialTheme.typography)
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_forward),
                contentDescription = "Navigation Back",
                tint = MaterialTheme.colors.onBackground
            )
        }
    }
}

/**
 * Filled button with an optional leading vector icon. The backgroundColor parameter tints that
 * icon only; the button's fill always comes from primaryVariant.
 */
@Composable
fun ChipButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    leadingIcon: ImageVector? = null,
    backgroundColor: Color = ThemeColors.Accent,
    contentPadding: PaddingValues = PaddingValues(dimensionResource(R.dimen.size_4))
) {
    // The caller's modifier goes on the outer Box and the Button fills that Box's width, so size
    // and placement modifiers passed by the caller do not reach the Button's own clip.
    Box(modifier = modifier) {
        Button(
            onClick = onClick,
            enabled = enabled,
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(dimensionResource(R.dimen.size_3))),
            elevation = null,
            shape = RoundedCornerShape(dimensionResource(R.dimen.size_3)),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = MaterialTheme.colors.primaryVariant,
                contentColor = MaterialTheme.colors.onPrimary
            ),
            contentPadding = contentPadding
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // When leadingIcon is null the Row holds only the text, so the label stays centred
                // with no gap before it.
                if (leadingIcon != null) {
                    Icon(
                        imageVector = leadingIcon,
                        contentDescription = null,
                        tint = backgroundColor
                    )
                }
                Text(
                    text = text,
                    style = MaterialTheme.typography.button
                )
            }
        }
    }
}

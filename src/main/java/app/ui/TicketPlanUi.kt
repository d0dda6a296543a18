/*
 * Draws ticket-shaped plan cards in Compose: a pricing ticket, a free-trial ticket and a
 * selectable plan ticket, all built on the same layered structure. Each card is an outer Box
 * holding a padded inner Box. That inner Box strokes its outline from ticketPath in drawBehind,
 * lays a cropped background image behind a Row, and the Row holds a centred text Column, a
 * DashedLine filling the row height, and a price or free label. A blue dot is laid over the left
 * edge of the outer Box. The composables keep no state: labels come from their parameters or PPlan
 * fields, and user actions leave only through PlanItem's two callbacks.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.talvelin.app.R
import com.talvelin.app.presentation.models.PPlan
import app.theme.ThemeColors
import app.theme.AppTypography

/**
 * Pricing ticket where every text is optional, and each null argument drops its line. The right
 * side shows a monthly price only when count is below 100 and price is given; otherwise it shows
 * the free label.
 */
@Composable
fun PlanPricing(
    modifier: Modifier = Modifier,
    count: Int? = null,
    price: Double? = null,
    months: Int? = null,
    trialEnd: String? = null,
) {
    // alpha(1f) keeps this card fully opaque, like a selected PlanItem. The blue dot below is
    // aligned inside this outer Box, so it can reach into the inner Box's 10dp margin.
    Box(
        modifier = modifier
            .wrapContentHeight()
            .alpha(1f)
    ) {
        // Padding comes before clip and drawBehind, so both the clip and the stroked outline sit
        // 10dp inside the outer Box. height(IntrinsicSize.Min) sizes the box from its content's
        // minimum intrinsic height, which gives the fillMaxHeight children in the Row a bounded
        // height to fill. propagateMinConstraints passes the box's minimum size on to the Image
        // and the Row.
        Box(
            modifier = Modifier
                .padding(10.dp)
                .clip(CornerOutlineProvider(CornerSize(25.dp)))
                .drawBehind {
                    // This matches the CornerSize(25.dp) given to CornerOutlineProvider, so change both
                    // together.
                    val cornerRadius = 25.dp.toPx()
                    // ticketPath uses scallopRadius as the side of the notch's bounding square, so
                    // the notch's real radius is 25dp and each corner's real radius is 12.5dp.
                    val scallopRadius = cornerRadius * 2
                    // size here is the inner Box's size after the 10dp padding, so the outline
                    // hugs the padded area.
                    val path = ticketPath(cornerRadius, scallopRadius, size)
                    // The 4dp stroke is centred on the path, so half of its width lies outside the
                    // outline.
                    drawPath(
                        path = path,
                        color = ThemeColors.TextDark,
                        style = Stroke(width = 4.dp.toPx())
                    )
                }
                .height(IntrinsicSize.Min)
                .wrapContentHeight(),
            propagateMinConstraints = true
        ) {
            // contentDescription is null so accessibility services skip the image. Crop scales it
            // uniformly until it covers the whole box, trimming any overflow instead of leaving
            // gaps.
            Image(
                painter = painterResource(id = R.drawable.ticket_bkg),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // The 30dp horizontal padding is wider than the 25dp each side notch reaches inward,
            // so row content starts past the notches.
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth()
                    .padding(horizontal = 30.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the text column all width left after the divider, spacer and
                // price, so long strings wrap here rather than squeezing the price.
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The resource is a java.lang.String.format pattern, and count is boxed as an
                    // Integer, so its placeholder must take an integer such as %d or %s. A %f
                    // there would throw IllegalFormatConversionException. Formatting uses the
                    // default locale.
                    if (count != null) {
                        Text(
                            text = java.lang.String.format(
                                stringResource(id = R.string.ticket_mastercard_plan_off),
                                count
                            ),
                            color = ThemeColors.PrimaryBlue,
                            style = MaterialTheme.typography.displaySmall
                        )
                    }
                    // months is also passed as an Int, so the same placeholder rule applies as for
                    // count.
                    if (months != null) {
                        Text(
                            text = java.lang.String.format(
                                stringResource(id = R.string.ticket_mastercard_plan_months),
                                months
                            ),
                            color = ThemeColors.getTextDarkColor(MaterialTheme.colorScheme),
                            style = MaterialTheme.typography.headlineMedium
                        )
                    }

                    // trialEnd is inserted as given, so the caller supplies it already formatted.
                    // The resource's placeholder must accept a string, such as %s.
                    if (trialEnd != null){
                        Text(
                            text = java.lang.String.format(
                                stringResource(R.string.free_trial_end),
                                trialEnd
                            ),
                            color = ThemeColors.getTextDarkColor(MaterialTheme.colorScheme),
                            style = AppTypography.getBodyStyle(MaterialTheme.typography)
                        )
                    }
                }
                // fillMaxHeight resolves against the intrinsic height set on the inner Box, so the
                // line spans the row's height inside its vertical padding.
                DashedLine(
                    1.dp,
                    ThemeColors.getTextDarkColor(MaterialTheme.colorScheme),
                    modifier = Modifier.fillMaxHeight()
                )
                Spacer(modifier = Modifier.width(15.dp))
                // For example, count 20 with price 9.5 shows the price. Count 100, a null count or
                // a null price all fall through to the free label, even when a price is given.
                if (count != null && count < 100 && price != null) {
                    Text(
                        text = stringResource(id = R.string.dollar_symbol),
                        color = ThemeColors.getTextDarkColor(MaterialTheme.colorScheme),
                        style = AppTypography.getBodyStyle(MaterialTheme.typography)
                    )
                    // Double.compareTo(Int) compares numerically, so a whole price drops its
                    // decimals: 10.0 gives 10. For 9.99, toInt truncates to 9, which differs, so
                    // the text is 9.99; 9.5 gives 9.50. %.2f rounds to two places in the default
                    // locale, which may use a comma separator.
                    Text(
                        text = (if (price.compareTo(price.toInt()) == 0)
                            price.toInt()
                        else
                            String.format("%.2f", price)).toString(),
                        modifier = Modifier.padding(horizontal = 5.dp),
                        color = ThemeColors.PrimaryBlue,
                        style = AppTypography.getCaptionStyle(MaterialTheme.typography)
                    )
                    Text(
                        text = stringResource(id = R.string.by_month),
                        color = ThemeColors.getTextDarkColor(MaterialTheme.colorScheme),
                        style = AppTypography.getBodyStyle(MaterialTheme.typography)
                    )
                } else {
                    Text(
                        text = stringResource(id = R.string.free),
                        modifier = Modifier.padding(horizontal = 5.dp),
                        color = ThemeColors.PrimaryBlue,
                        style = AppTypography.getCaptionStyle(MaterialTheme.typography)
                    )
                }
            }
        }
        // Drawn after the inner Box, so it paints over it. CenterStart puts the 25dp dot at the
        // outer Box's left edge, vertically centred, overlapping the left notch of the outline.
        Box(
            modifier = Modifier
                .size(25.dp)
                .clip(CircleShape)
                .background(ThemeColors.PrimaryBlue, CircleShape)
                .align(Alignment.CenterStart)
        ) {}
    }
}

/**
 * Free-trial ticket with the same layout as PlanPricing, but the heading is fixed, the credits
 * line always shows, and the right side is always the free label. isLast only picks which credits
 * resource is used.
 */
@Composable
fun FreeTrialSummary(
    modifier: Modifier = Modifier,
    count: Int,
    isLast: Boolean = true,
    trialEnd: String? = null
) {
    Box(
        modifier = modifier
            .wrapContentHeight()
            .alpha(1f)
    ) {
        Box(
            modifier = Modifier
                .padding(10.dp)
                .clip(CornerOutlineProvider(CornerSize(25.dp)))
                .drawBehind {
                    val cornerRadius = 25.dp.toPx()
                    val scallopRadius = cornerRadius * 2
                    val path = ticketPath(cornerRadius, scallopRadius, size)
                    drawPath(
                        path = path,
                        color = ThemeColors.TextDark,
                        style = Stroke(width = 4.dp.toPx())
                    )
                }
                .height(IntrinsicSize.Min)
                .wrapContentHeight(),
            propagateMinConstraints = true
        ) {
            Image(
                painter = painterResource(id = R.drawable.ticket_bkg),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth()
                    .padding(horizontal = 30.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(id = R.string.free_trial),
                        color = ThemeColors.PrimaryBlue,
                        style = MaterialTheme.typography.displaySmall
                    )
                    // count is converted to a String before formatting, so both resources need a
                    // string-compatible placeholder such as %s; a %d would throw
                    // IllegalFormatConversionException. isLast true, the default, selects
                    // ticket_freetrial_plan_credits_left.
                    Text(
                        text = java.lang.String.format(
                            if (isLast)
                                stringResource(id = R.string.ticket_freetrial_plan_credits_left)
                            else stringResource(id = R.string.ticket_freetrial_plan_credits),
                            count.toString()
                        ),
                        color = ThemeColors.getTextDarkColor(MaterialTheme.colorScheme),
                        style = MaterialTheme.typography.headlineMedium
                    )
                    if (trialEnd != null){
                        Text(
                            text = java.lang.String.format(
                                stringResource(R.string.free_trial_end),
                                trialEnd
                            ),
                            color = ThemeColors.getTextDarkColor(MaterialTheme.colorScheme),
                            style = AppTypography.getBodyStyle(MaterialTheme.typography)
                        )
                    }
                }
                DashedLine(
                    1.dp,
                    ThemeColors.getTextDarkColor(MaterialTheme.colorScheme),
                    modifier = Modifier.fillMaxHeight()
                )
                Spacer(modifier = Modifier.width(15.dp))
                // There is no branch here, so a free-trial ticket always shows the free label.
                Text(
                    text = stringResource(id = R.string.free),
                    modifier = Modifier.padding(horizontal = 5.dp),
                    color = ThemeColors.PrimaryBlue,
                    style = AppTypography.getCaptionStyle(MaterialTheme.typography)
                )
            }
        }
        Box(
            modifier = Modifier
                .size(25.dp)
                .clip(CircleShape)
                .background(ThemeColors.PrimaryBlue, CircleShape)
                .align(Alignment.CenterStart)
        ) {}
    }
}

/**
 * Selectable plan ticket built from a PPlan: the name heads it, plan.price fills the price unless
 * remaining is exactly 100, and a limited or sold-out badge can sit at the top right. isSelected
 * only sets the opacity. Taps go out through onPlanClick with this same plan, or through
 * onCheckedChange for the rollover text, so the caller holds the selected state.
 */
@Composable
fun PlanItem(
    modifier: Modifier = Modifier,
    plan: PPlan,
    limit: Int? = null,
    isSelected: Boolean = false,
    remaining: Int? = null,
    onPlanClick: (PPlan) -> Unit = {},
    onCheckedChange: (Boolean) -> Unit = {},
    disabled: Boolean = false,
    showStrikethrough: Boolean = false
) {
    // Unselected cards draw at 40 percent opacity. Because alpha sits on the outer Box, it dims
    // everything: ticket, dot and badges.
    Box(
        modifier = modifier
            .wrapContentHeight()
            .alpha(if (isSelected) 1f else 0.4f)
    ) {
        Box(
            modifier = Modifier
                .padding(10.dp)
                .clip(CornerOutlineProvider(CornerSize(25.dp)))
                .drawBehind {
                    val cornerRadius = 25.dp.toPx()
                    val scallopRadius = cornerRadius * 2
                    val path = ticketPath(cornerRadius, scallopRadius, size)
                    drawPath(
                        path = path,
                        color = ThemeColors.TextDark,
                        style = Stroke(width = 4.dp.toPx())
                    )
                }
                .then(
                    if (!disabled) {
                        // clickable is added after clip, so its ripple is clipped to the ticket
                        // shape. It also comes before the height modifiers, so the whole inner Box
                        // takes taps. A disabled card gets a plain Modifier and ignores taps, but
                        // it still follows isSelected's opacity.
                        Modifier.clickable { onPlanClick(plan) }
                    } else {
                        Modifier
                    }
                )
                .height(IntrinsicSize.Min)
                .wrapContentHeight(),
            propagateMinConstraints = true
        ) {
            Image(
                painter = painterResource(id = R.drawable.ticket_bkg),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth()
                    .padding(horizontal = 30.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = plan.name,
                        color = ThemeColors.PrimaryBlue,
                        style = MaterialTheme.typography.displaySmall
                    )
                    // limit is converted to a String, so ticket_freetrial_plan_credits needs the
                    // same string placeholder as in FreeTrialSummary.
                    if (limit != null) {
                        Text(
                            text = java.lang.String.format(
                                stringResource(id = R.string.ticket_freetrial_plan_credits),
                                limit.toString()
                            ),
                            color = ThemeColors.getTextDarkColor(MaterialTheme.colorScheme),
                            style = MaterialTheme.typography.headlineMedium
                        )
                    }
                    // Any tap on this text calls onCheckedChange(true), wherever it lands in the
                    // string. The character offset is ignored, and false is never sent from here.
                    ClickableText(
                        text = AnnotatedString(
                            stringResource(id = R.string.ticket_credit_rollover)
                        ),
                        style = AppTypography.getBodyStyle(MaterialTheme.typography),
                        onClick = { onCheckedChange(true) }
                    )
                }
                DashedLine(
                    1.dp,
                    ThemeColors.getTextDarkColor(MaterialTheme.colorScheme),
                    modifier = Modifier.fillMaxHeight()
                )
                Spacer(modifier = Modifier.width(15.dp))

                // Only remaining equal to exactly 100 shows the free label. Null or any other
                // value, such as 99 or 101, shows plan.price per month.
                if (remaining != null && remaining == 100) {
                    Text(
                        text = stringResource(id = R.string.free),
                        modifier = Modifier.padding(horizontal = 5.dp),
                        color = ThemeColors.PrimaryBlue,
                        style = AppTypography.getCaptionStyle(MaterialTheme.typography)
                    )
                } else {
                    Text(
                        text = stringResource(id = R.string.dollar_symbol),
                        color = ThemeColors.getTextDarkColor(MaterialTheme.colorScheme),
                        style = AppTypography.getBodyStyle(MaterialTheme.typography)
                    )
                    // plan.price is shown through its string form, without the whole-number
                    // trimming or two-decimal rounding used in PlanPricing. showStrikethrough only
                    // crosses the price out and does not hide it.
                    Text(
                        text = "${plan.price}",
                        modifier = Modifier.padding(horizontal = 5.dp),
                        color = ThemeColors.PrimaryBlue,
                        textDecoration = if (showStrikethrough) TextDecoration.LineThrough else null,
                        style = AppTypography.getCaptionStyle(MaterialTheme.typography)
                    )
                    Text(
                        text = stringResource(id = R.string.by_month),
                        color = ThemeColors.getTextDarkColor(MaterialTheme.colorScheme),
                        style = AppTypography.getBodyStyle(MaterialTheme.typography)
                    )
                }
            }
        }
        Box(
            modifier = Modifier
                .size(25.dp)
                .clip(CircleShape)
                .background(ThemeColors.PrimaryBlue, CircleShape)
                .align(Alignment.CenterStart)
        ) {}
        // Both badges use the TopEnd spot. The soldOut check here keeps the limited badge from
        // showing beneath the sold-out one, so at most one appears. Badges are drawn after the
        // inner Box and the dot, so they sit on top.
        if (plan.limited && !plan.soldOut) {
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(10.dp))
                    .size(100.dp, 20.dp)
                    .background(ThemeColors.LimitedBackground)
                    .align(Alignment.TopEnd),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(id = R.string.ticket_plan_limited),
                    color = ThemeColors.Amber,
                    style = MaterialTheme.typography.titleLarge
                )
            }
        }
        // Shown for any sold-out plan, whether or not it is limited.
        if (plan.soldOut) {
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(10.dp))
                    .size(100.dp, 20.dp)
                    .background(ThemeColors.SoldOutBackground)
                    .align(Alignment.TopEnd),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(id = R.string.ticket_plan_sold_out),
                    color = ThemeColors.Amber,
                    style = MaterialTheme.typography.titleLarge
                )
            }
        }
    }
}

// Ticket outline: rounded corners plus a half-circle notch cut into the middle of the left and right sides.
fun ticketPath(cornerRadius: Float, scallopRadius: Float, size: Size): Path {
    // halfScallop is the notch's real radius, because scallopRadius is the side of the notch's
    // bounding square. notchTop centres the notch on the height. At density 2, the callers' 50px
    // corner and 100px scallop on a 300 by 200 box give halfScallop 50 and notchTop 50, so each
    // notch runs from y 50 to 150.
    val halfScallop = scallopRadius / 2
    val notchTop = size.height / 2 - halfScallop
    return Path().apply {
        // Each corner arc fits in a cornerRadius square, so its real radius is cornerRadius / 2.
        // On the empty path this arc starts the contour at (0, cornerRadius / 2) and sweeps to the
        // top edge. Compose angles start at three o'clock and grow clockwise.
        arcTo(Rect(0f, 0f, cornerRadius, cornerRadius), 180f, 90f, false)
        // The line stops at width - cornerRadius, but the next arc starts at width - cornerRadius
        // / 2. Because forceMoveTo is false, arcTo adds the short joining line.
        lineTo(size.width - cornerRadius, 0f)
        arcTo(Rect(size.width - cornerRadius, 0f, size.width, cornerRadius), -90f, 90f, false)
        lineTo(size.width, notchTop)
        // The notch is centred at (width, height / 2). It starts at 270, the top point, and sweeps
        // -180 counter-clockwise through 180, which points left, so the half circle cuts into the
        // ticket.
        arcTo(
            Rect(Offset(size.width - halfScallop, notchTop), Size(scallopRadius, scallopRadius)),
            270f,
            -180f, false
        )
        // The side lines run downward in order only when notchTop is at least cornerRadius / 2,
        // that is, when height is at least scallopRadius + cornerRadius. With the callers' values
        // that means the inner box must be at least 75dp tall.
        lineTo(size.width, size.height - cornerRadius)
        arcTo(
            Rect(size.width - cornerRadius, size.height - cornerRadius, size.width, size.height),
            0f,
            90f, false
        )
        lineTo(cornerRadius, size.height)
        arcTo(
            Rect(Offset(0f, size.height - cornerRadius), Size(cornerRadius, cornerRadius)),
            90f,
            90f, false
        )
        // The left notch is centred at (0, height / 2). arcTo first draws a line up from the
        // bottom-left corner to the notch's lower point, then sweeps -180 from 90 through 0, which
        // points right, so this notch also cuts inward.
        arcTo(
            Rect(Offset(-halfScallop, notchTop), Size(scallopRadius, scallopRadius)),
            90f,
            -180f, false
        )
        // close draws the last straight segment from the left notch's top point up to (0,
        // cornerRadius / 2), where the first arc began.
        close()
    }
}

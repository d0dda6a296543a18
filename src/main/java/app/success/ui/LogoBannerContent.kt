/*
 * Builds a banner inside a caller-supplied ConstraintLayoutScope: a gradient background box, a
 * logo image, a circular icon holder, title and description texts, and a button, each placed with
 * constrainAs. The icon, title and description form a packed vertical chain, and the description
 * is tied to the button's top. The scope is reset before its refs are created, and its helpers
 * hash is compared afterwards, so onSetBarrierContent runs only when the helpers differ from the
 * previous composition. Constraint lambdas that capture a ref, and the click wrapper, are
 * remembered and keyed on what they capture. The file-level Suppress lets the code reach the
 * scope's non-public reset and helpersHashCode.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.success.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.talvelin.app.R

import app.ui.LabeledButton

import modifiers.buttonDefaults

import app.theme.ThemeColors
import app.theme.AppTypography

@Composable
fun LogoBannerContent(
    barrier: ConstraintLayoutScope,
    onSetBarrierContent: () -> Unit,
    title: String,
    description: String,
    subscribeButtonText: String,
    onSubscribeButtonClicked: () -> Unit,
    @DrawableRes logo: Int
) {
    // This is read before reset so that the check at the end compares this pass's helpers against
    // the previous pass.
    val previousHelpersHashCode = barrier.helpersHashCode
    // Clears what the previous pass recorded, so this pass's refs and chain are counted from
    // scratch, which the hash check relies on.
    barrier.reset()
    with(barrier) {
        // The six refs are matched to the names by position.
        val (logoRef, iconRef, titleRef, descriptionRef, backgroundRef, buttonRef) = createRefs()
        // Packed keeps the three items together as one block instead of spreading them across the
        // available height.
        createVerticalChain(iconRef, titleRef, descriptionRef, chainStyle = ChainStyle.Packed)

        // Remembering the lambda per iconRef means a new one is built only when the ref changes;
        // aspectRatio(1f) after fillMaxSize keeps the box square.
        Box(
            modifier = Modifier
                .constrainAs(backgroundRef, remember(iconRef) { ButtonStartConstraints(iconRef) })
                .clip(RectangleShape)
                .fillMaxSize()
                .aspectRatio(1f)
                .background(
                    Brush.horizontalGradient(
                        colors = listOf(
                            ThemeColors.ScrimAlpha,
                            ThemeColors.PrimaryDark
                        )
                    )
                )
        )

        Image(
            modifier = Modifier
                .constrainAs(logoRef, ButtonTopConstraints)
                .fillMaxWidth(1f),
            painter = painterResource(id = R.drawable.logo),
            contentDescription = "",
            alignment = Alignment.TopCenter
        )

        // The clip is applied before the background, so the fill is drawn as a 100 dp circle.
        Box(
            modifier = Modifier
                .constrainAs(iconRef, remember(logoRef) { ButtonEndConstraints(logoRef) })
                .size(100.dp)
                .clip(CircleShape)
                .background(ThemeColors.PrimaryDark),
            contentAlignment = Alignment.Center,
        ) {
            // The vector comes from the logo parameter and is tinted white; a null
            // contentDescription gives it no spoken label.
            Icon(
                modifier = Modifier.align(Alignment.Center),
                imageVector = ImageVector.vectorResource(id = logo),
                contentDescription = null,
                tint = Color.White
            )
        }

        // The 20 dp top padding sets the title apart from the icon above it in the chain.
        Text(
            text = title,
            modifier = Modifier
                .constrainAs(titleRef, ButtonCenterConstraints)
                .fillMaxWidth(1f)
                .padding(top = 20.dp),
            style = AppTypography.getCaptionStyle(MaterialTheme.typography),
            maxLines = 3
        )

        // Linking to buttonRef puts the description just above the button, and the 16 dp bottom
        // padding keeps the gap between them.
        Text(
            text = description,
            modifier = Modifier
                .constrainAs(descriptionRef, remember(buttonRef) { ConstraintAnchorLambda(buttonRef) })
                .fillMaxWidth(1f)
                .padding(top = 4.dp, bottom = 16.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleSmall
        )

        // The wrapper is remembered per callback, so the same onClick instance is passed until
        // onSubscribeButtonClicked changes.
        LabeledButton(
            modifier = Modifier
                .constrainAs(buttonRef, CenterConstraintLambda)
                .buttonDefaults(),
            text = subscribeButtonText,
            onClick = remember(onSubscribeButtonClicked) { InvokeActionWrapper(onSubscribeButtonClicked) },
            enabled = true
        )
    }
    // Notify the layout when the chain helpers differ from the previous composition.
    if (barrier.helpersHashCode != previousHelpersHashCode) {
        // Skipped when the hash matches, so recompositions that produce the same helpers do not
        // call it again.
        onSetBarrierContent()
    }
}

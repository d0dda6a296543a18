/*
 * Renders a full-screen success page. A lifecycle observer reports the screen name for analytics
 * through the view model's repository. A Surface holds a ConstraintLayout, inset by
 * contentPadding, which shows LogoBannerContent with the caller's texts and icon. The caller's
 * onButtonAction becomes the banner's button handler.
 */
package app.success.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import com.talvelin.app.presentation.screens.success.SuccessViewModel
import app.ui.LifecycleEventEffect
import com.devcycle.sdk.android.api.trackScreenView

/**
 * viewModel defaults to a Hilt-provided instance, and only its repository is used here, for screen
 * tracking.
 */
@Composable
fun SuccessScreen(
    modifier: Modifier = Modifier,
    viewModel: SuccessViewModel = hiltViewModel(),
    screenName: String,
    title: String,
    subtitle: String,
    buttonText : String,
    iconRes: Int,
    onButtonAction: () -> Unit,
    contentPadding: PaddingValues = PaddingValues(0.dp)
) {
    // The effect receives every lifecycle event, but it acts on ON_RESUME alone, so returning to
    // the screen reports it again.
    LifecycleEventEffect { _, event ->
        // Reports the screen name on every resume
        if (event == Lifecycle.Event.ON_RESUME) {
            viewModel.repository.trackScreenView(screenName)
        }
    }

    Surface(
        modifier = modifier.fillMaxSize()
    ) {
        // Start and end padding are resolved with LayoutDirection.Ltr, so in right-to-left layouts
        // they still apply as left and right.
        ConstraintLayout(
            modifier =
                Modifier.fillMaxSize()
                    .padding(
                        start = contentPadding.calculateStartPadding(LayoutDirection.Ltr),
                        top = contentPadding.calculateTopPadding(),
                        end = contentPadding.calculateEndPadding(LayoutDirection.Ltr),
                        bottom = contentPadding.calculateBottomPadding(),
                    ),
        ) {
            // The ConstraintLayout scope is passed as the barrier, and onSetBarrierContent is
            // empty, so no extra content is supplied. subtitle feeds the description and iconRes
            // feeds the logo.
            LogoBannerContent(
                barrier = this,
                onSetBarrierContent = {},
                title = title,
                description = subtitle,
                subscribeButtonText = buttonText,
                onSubscribeButtonClicked = onButtonAction,
                logo = iconRes,
            )
        }
    }
}

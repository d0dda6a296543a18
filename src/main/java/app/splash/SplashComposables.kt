/*
 * Holds two reusable composable lambdas for the splash screen: the localized label used as the
 * skip button's content, and a fixed banner splash with a two-second countdown whose ready and
 * dismiss callbacks do nothing.
 */
package app.splash

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.talvelin.app.R
import com.talvelin.app.presentation.models.home.PAdType

internal object SplashComposables {
    /**
     * SplashScreen passes this as the OutlinedButton content, so it runs inside the button's
     * RowScope.
     */
    val skipButtonLambda: (@Composable RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.skip),
        )
    }

    val splashImageLambda: (@Composable () -> Unit) = {
        SplashScreen(
            adSource = "https://cdn.example/staging/mobile/assets/splash.png",
            adType = PAdType.BANNER,
            imageSize = 10,
            seconds = 2,
            onContentReady = {},
            onDismiss = {},
        )
    }
}

/*
 * Groups composable lambdas for the waitlist success screen. The copy and share icons each pass a
 * drawable painter, a text label and a fixed 24 dp size to o2_2.a. A private preview setup sits
 * alongside them.
 */
package app.waitlist.success

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.talvelin.app.R
import d1.o2_2

object WaitlistComposables {

    /**
     * Held as values so they can be passed wherever a composable lambda is expected, without
     * wrapping them in another lambda.
     */
    val copyIcon: @Composable () -> Unit = {
        o2_2.a(painterResource(R.drawable.ic_copy), "Copy", Modifier.size(24.dp))
    }

    val shareIcon: @Composable () -> Unit = {
        o2_2.a(painterResource(R.drawable.ic_share), "Share", Modifier.size(24.dp))
    }

    /**
     * Preview setup: every callback does nothing and padding is zero, so the screen renders without
     * navigation or insets.
     */
    private val screenPreview: @Composable () -> Unit = {
        WaitlistSuccessScreen(
            onBackPress = NoOpTrigger,
            onSuccess = NoOpAction,
            onSignOut = NoOpCallback,
            onCopy = {},
            innerPadding = PaddingValues(),
        )
    }
}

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

    val copyIcon: @Composable () -> Unit = {
        o2_2.a(painterResource(R.drawable.ic_copy), "Copy", Modifier.size(24.dp))
    }

    val shareIcon: @Composable () -> Unit = {
        o2_2.a(painterResource(R.drawable.ic_share), "Share", Modifier.size(24.dp))
    }

    /**
     * Preview setup: both callbacks do nothing and padding is zero, so the screen renders without
     * navigation or insets.
     */
    private val screenPreview: @Composable () -> Unit = {
        WaitlistSuccessScreen(
            onGoToHome = NoOpAction,
            onSignOut = NoOpCallback,
            paddingValues = PaddingValues(),
        )
    }
}

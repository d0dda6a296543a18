/*
 * Shows a profile menu with a personal information row and an address row, each an arrow item with
 * an icon, and a loading indicator drawn between them. ProfileScreen wraps the caller's navigation
 * callbacks so each tap is first logged through the view model's repository logger. It then hands
 * the wrapped callbacks to ProfileContent, which only lays out the rows and holds no state. A
 * lifecycle effect records a screen view when the screen resumes.
 */
package app.profile.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import com.devcycle.sdk.android.api.trackScreenView
import app.ui.ArrowListItem
import app.ui.LifecycleEventEffect
import app.ui.LoadingIndicator
import com.talvelin.app.R
import com.talvelin.app.presentation.screens.account.profile.ProfileViewModel

@Composable
fun ProfileScreen(
    model: ProfileViewModel = hiltViewModel(),
    onPersonalInfo: () -> Unit,
    onAddress: () -> Unit,
    innerPadding: PaddingValues = PaddingValues(0.dp)
) {
    // Each lambda logs before calling the caller's callback, so the log line is written even if
    // that callback does nothing.
    ProfileContent(
        onPersonalInfo = {
            model.userRepository.logger.log("Profile item selected onPersonalInfo")
            onPersonalInfo()
        },
        onAddress = {
            model.userRepository.logger.log("Profile item selected onAddress")
            onAddress()
        },
        innerPadding = innerPadding
    )
    // Only ON_RESUME is acted on and every other event hits the empty branch. Coming back to this
    // screen from personal information or address resumes it and records another view.
    LifecycleEventEffect { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                model.userRepository.trackScreenView("ProfileScreen")
            }
            else -> {}
        }
    }
}

@Composable
fun ProfileContent(
    onPersonalInfo: () -> Unit,
    onAddress: () -> Unit,
    innerPadding: PaddingValues
) {
    // Only the top and bottom of innerPadding are applied. Start and end padding are dropped, so
    // the rows span the full width.
    Surface(modifier = Modifier
        .fillMaxSize()
        .padding(top = innerPadding.calculateTopPadding(), bottom = innerPadding.calculateBottomPadding())
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ArrowListItem(
                text = stringResource(R.string.personal_information),
                icon = painterResource(id = R.drawable.ic_profile),
                onClick = onPersonalInfo
            )
            LoadingIndicator()
            ArrowListItem(
                text = stringResource(R.string.address),
                icon = painterResource(id = R.drawable.ic_home),
                onClick = onAddress
            )
        }
    }
}

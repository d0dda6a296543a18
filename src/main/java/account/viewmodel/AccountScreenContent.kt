/*
 * Supplies two composable lazy-list item lambdas and a preview for the account screen. The header
 * lambda lays out the account title on the left and a version label on the right in one full-width
 * row, both in the theme's info-blue color. The banner lambda shows the no-connection banner with
 * top padding. The preview renders AccountContent with a default AccountViewState, no dialog,
 * empty padding and callbacks that do nothing, some of them the shared no-op objects from this
 * package.
 */
package account.viewmodel

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.location.error.NoConnectionBanner
import app.theme.ThemeColors
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import com.talvelin.app.R
import com.talvelin.app.presentation.screens.account.AccountContent
import com.talvelin.app.presentation.screens.account.AccountViewState

/**
 * Header item that shows the account title and the app version in one row.
 */
internal val ItemContentLambda: @Composable LazyItemScope.() -> Unit = {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The version text is built from a string resource with the fixed literal argument
        // "3.0.3".
        val versionString = stringResource(R.string.version, "3.0.3")
        val accountString = stringResource(R.string.account)
        // Typography is read once and shared by both texts: the title uses h5 and the version uses
        // the smaller h6.
        val typography = MaterialTheme.typography
        Text(
            text = accountString,
            color = ThemeColors.InfoBlue,
            style = typography.h5
        )
        Text(
            text = versionString,
            color = ThemeColors.InfoBlue,
            style = typography.h6
        )
    }
}

/**
 * Item content that renders the no-connection banner.
 */
internal val DividerContentLambda: @Composable LazyItemScope.() -> Unit = {
    NoConnectionBanner(
        Modifier.padding(top = 20.dp)
    )
}

@Preview
@Composable
private fun AccountScreenPreview() {
    // Every callback does nothing, so interacting with the preview changes nothing.
    AccountContent(
        AccountViewState(),
        logOut = {},
        resetError = {},
        updateVerificationField = {},
        activateReferFriend = {},
        setBioMetricPref = {},
        onHelp = {},
        showBiometrics = {},
        showReferFriend = {},
        showRestoreMembership = NoOpAction,
        showActivateReferFriend = EmptyAction1,
        showPrivacy = EmptyAction2,
        showTermOfService = EmptyAction3,
        showMembershipHistory = {},
        showCancelMembership = {},
        showStripePortal = {},
        showFaq = {},
        showDialog = false,
        paddingValues = PaddingValues()
    )
}

/*
 * Draws the account menu in Compose. AccountScreen collects the view model's state and maps log
 * out, help, payment methods and card activation to view-model actions; every other row goes to
 * the caller's callbacks. AccountContent lays the state out as a scrolling list and shows the
 * activation dialog when asked. ArrowListItem adapts vector icons to the kit's painter-based row.
 */
package com.talvelin.app.presentation.screens.account

import account.viewmodel.DividerContentLambda
import account.viewmodel.ItemContentLambda
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.LabeledButton
import com.talvelin.app.R
import com.talvelin.app.presentation.models.PSubscriptionStatus

/**
 * The account menu: the view model's state drawn as the header, the menu rows and log out.
 * Navigation goes out through the row callbacks; Help, payment methods and log out are view-model
 * actions.
 */
@Composable
fun AccountScreen(
    model: AccountViewModel = hiltViewModel(),
    onCreditsClick: () -> Unit,
    onReservationsClick: () -> Unit,
    onProfileClick: () -> Unit,
    onObvoVikClick: () -> Unit,
    onSubscriptionClick: () -> Unit,
    onMyCardClick: () -> Unit,
    onSecurityClick: () -> Unit,
    onReferAFriendClick: (PSubscriptionStatus, Int) -> Unit,
    onGiftClick: () -> Unit,
    onTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    onLoggedOut: () -> Unit,
    paddingValues: PaddingValues = PaddingValues(0.dp),
) {
    // Collecting turns the state flow into Compose state, so each new state recomposes this
    // screen.
    val state by model.state.collectAsState()
    // Reads status and balance through the state delegate when it runs, so a tap uses the latest
    // values. Three referral callbacks share this lambda.
    val onReferAFriend = { onReferAFriendClick(state.subscriptionStatus, state.balance) }
    // Set once log out has cleared the session.
    LaunchedEffect(state.onLogoutNavigation) {
        // The effect restarts whenever the value changes, so onLoggedOut runs once for each
        // distinct non-null value. Null, the resting value, does nothing.
        if (state.onLogoutNavigation != null) onLoggedOut()
    }
    // Both subscription callbacks go to onSubscriptionClick, and both help callbacks send
    // AccountAction.Help. resetError sends AccountAction.ActivateCard.
    AccountContent(
        state,
        logOut = { model.sendAction(AccountAction.LogOut) },
        resetError = { model.sendAction(AccountAction.ActivateCard) },
        updateVerificationField = {},
        activateReferFriend = onReferAFriend,
        setBioMetricPref = {},
        onHelp = { model.sendAction(AccountAction.Help) },
        showBiometrics = onSecurityClick,
        showReferFriend = onReferAFriend,
        showRestoreMembership = onSubscriptionClick,
        showActivateReferFriend = onReferAFriend,
        showPrivacy = onPrivacyClick,
        showTermOfService = onTermsClick,
        showMembershipHistory = onReservationsClick,
        showCancelMembership = onSubscriptionClick,
        showStripePortal = { model.sendAction(AccountAction.PaymentMethods) },
        showFaq = { model.sendAction(AccountAction.Help) },
        showDialog = state.showDialog,
        paddingValues = paddingValues,
        onCreditsClick = onCreditsClick,
        onProfileClick = onProfileClick,
        onObvoVikClick = onObvoVikClick,
        onMyCardClick = onMyCardClick,
        onGiftClick = onGiftClick,
    )
}

/**
 * Stateless account menu. The rows come from [AccountListContent]; rows the preview has no
 * callback for default to doing nothing.
 */
@Composable
fun AccountContent(
    state: AccountViewState,
    logOut: () -> Unit,
    resetError: () -> Unit,
    updateVerificationField: (String) -> Unit,
    activateReferFriend: () -> Unit,
    setBioMetricPref: (Boolean) -> Unit,
    onHelp: () -> Unit,
    showBiometrics: () -> Unit,
    showReferFriend: () -> Unit,
    showRestoreMembership: () -> Unit,
    showActivateReferFriend: () -> Unit,
    showPrivacy: () -> Unit,
    showTermOfService: () -> Unit,
    showMembershipHistory: () -> Unit,
    showCancelMembership: () -> Unit,
    showStripePortal: () -> Unit,
    showFaq: () -> Unit,
    showDialog: Boolean,
    paddingValues: PaddingValues,
    onCreditsClick: () -> Unit = {},
    onProfileClick: () -> Unit = {},
    onObvoVikClick: () -> Unit = {},
    onMyCardClick: () -> Unit = {},
    onGiftClick: () -> Unit = {},
) {
    // AccountListContent returns a function of the lazy item scope, which is invoked inside a
    // single item below. All menu rows therefore form one item instead of being composed one by
    // one. The activate-card row reuses resetError.
    val rows = AccountListContent(
        state,
        onCreditsClick = onCreditsClick,
        onReservationsClick = showMembershipHistory,
        onProfileClick = onProfileClick,
        onObvoVikClick = onObvoVikClick,
        onSubscriptionClick = showRestoreMembership,
        onActivateCardClick = resetError,
        onMyCardClick = onMyCardClick,
        onSecurityClick = showBiometrics,
        onPaymentMethodsClick = showStripePortal,
        onReferAFriendClick = showReferFriend,
        onGiftClick = onGiftClick,
        onTermsClick = showTermOfService,
        onPrivacyClick = showPrivacy,
        onHelpClick = onHelp,
    )
    // The test tag lets UI tests find the whole menu. contentPadding applies the caller's padding
    // inside the scroll area, so the first and last items aren't hidden behind it.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .testTag("AccountScreen"),
        contentPadding = paddingValues
    ) {
        // The item order is fixed: header, then a divider only when there is an internet error,
        // then the menu rows, then the log-out button.
        item(content = ItemContentLambda)
        if (state.internetError) {
            item(content = DividerContentLambda)
        }
        item { rows(this) }
        item {
            LabeledButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                text = stringResource(R.string.log_out),
                onClick = logOut
            )
        }
    }
    // The activation result; confirming clears it.
    if (showDialog) {
        // Dismissing and confirming both call resetError, so the dialog stays until showDialog
        // turns false.
        AlertDialog(
            onDismissRequest = resetError,
            text = { Text(state.dialogStatus) },
            confirmButton = {
                LabeledButton(text = stringResource(R.string.confirm), onClick = resetError)
            }
        )
    }
}

/**
 * The menu rows pass vector icons; the kit's row draws a painter.
 */
@Composable
internal fun ArrowListItem(onClick: () -> Unit, iconPainterResource: ImageVector, text: String) {
    // rememberVectorPainter keeps one painter per vector across recompositions instead of building
    // a new one each time.
    app.ui.ArrowListItem(onClick = onClick, icon = rememberVectorPainter(iconPainterResource), text = text)
}

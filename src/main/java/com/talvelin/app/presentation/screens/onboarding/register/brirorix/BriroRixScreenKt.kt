/*
 * Shows a screen for changing a subscription plan, driven by BriroRixViewModel's state flow and
 * its one-shot event flow. BriroRixScreen collects both flows, layers the confirmation and success
 * dialogs over content chosen by currentState, and tags the page on each resume.
 * PlanSelectionContent draws the header, the plan list and the change-plan button. The button's
 * handler is built from onChangePlan, which stores a promo string and sets terms accepted, and
 * that state opens the confirm dialog. Confirming sends ChangePlanSubscription, and the success
 * dialog then clears the enabled state before leaving the screen.
 */
package com.talvelin.app.presentation.screens.onboarding.register.brirorix

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import com.devcycle.sdk.android.api.trackScreenView
import com.talvelin.app.presentation.models.isPendingCancellation
import com.talvelin.app.presentation.models.planPrice
import com.bravemex.core.SDK
import com.talvelin.app.R
import com.talvelin.app.presentation.models.PPlan
import com.talvelin.app.presentation.models.PSubscriptionStatus
import com.talvelin.app.presentation.screens.onboarding.register.brirorix.BriroRixAction.ChangePlanSubscription
import com.talvelin.app.presentation.screens.onboarding.register.brirorix.BriroRixAction.Refresh
import com.talvelin.app.presentation.screens.onboarding.register.brirorix.BriroRixAction.RollOverDialog
import com.talvelin.app.presentation.screens.onboarding.register.brirorix.BriroRixAction.SelectPlan
import app.ui.LoadingContent
import app.brirorix.SetEnabledState
import app.brirorix.SetTermsAcceptedState
import app.location.error.ErrorIndicator
import app.location.error.NoConnectionBanner
import app.location.error.NoConnectionError
import app.theme.AppTypography
import app.ui.ConfirmDialog
import app.ui.LabeledButton
import app.ui.LifecycleEventEffect
import app.ui.SnackbarMessage
import androidx.compose.foundation.layout.Spacer

@Composable
fun BriroRixScreen(
    viewModel: BriroRixViewModel = hiltViewModel(),
    onCurrentSubscriptionScreen: () -> Unit,
    onError: (data: SnackbarMessage?) -> Unit,
    innerPadding: PaddingValues = PaddingValues(0.dp)
) {
    // The initial null lets the LaunchedEffect below run once with no event, and each new event
    // value restarts it.
    val effect = viewModel.eventFlow.collectAsState(initial = null)
    // Remembered across recompositions. It is written by onChangePlan, with null stored as "", and
    // only read to format the pending-activation message.
    var promo by remember { mutableStateOf("") }
    val state by viewModel.state.collectAsState()
    val currentPlanPrice = state.currentMembershipPlan?.price
    val selectedPrice = state.selectedMembershipPlan?.price

    // && binds tighter than ||, so the dialog is composed only when a selected price exists and
    // either a current plan price or a current subscription also exists.
    if (currentPlanPrice != null && selectedPrice != null || state.currentSubscription != null && selectedPrice != null) {

        // This is the price being compared against, falling back to the check's plan price and
        // then 0. For example, with no current plan, a check price of 20 and a selected price of
        // 30, the value is 20, and 20 >= 30 is false, so the upgrade message is chosen.
        val upgraded = currentPlanPrice ?: state.checkInCheck?.planPrice ?: 0

        // Shown only when isPendingCancellation is exactly false. A null checkInCheck gives null,
        // which is not false, so the dialog stays hidden even after terms are accepted.
        ConfirmDialog(
            show = state.termsAccepted && state.checkInCheck?.isPendingCancellation == false,
            title = stringResource(R.string.change_subscription_plan_title),
            message =
            when (state.checkInCheck?.status) {

                PSubscriptionStatus.TRIALING -> stringResource(R.string.change_trailing_subscription_plan_message)
                // For an active subscription, a selected price equal to or below the current price
                // uses the plain change message; a higher selected price uses the upgrade message.
                PSubscriptionStatus.ACTIVE ->
                    if (upgraded >= selectedPrice)
                        stringResource(R.string.change_active_subscription_plan_message)
                    else stringResource(R.string.change_active_subscription_upgrade_plan_message)

                else -> stringResource(
                    R.string.change_pending_activation_subscription_plan_message
                ).format(promo)
            },
            dismissText = stringResource(R.string.go_back),
            confirmText = stringResource(R.string.confirm),
            onDismiss = { viewModel.updateState(SetTermsAcceptedState(false)) },
            onConfirm = {
                viewModel.sendAction(
                    ChangePlanSubscription
                )
            },
        )
    }

    // The success dialog ignores dismissal, so only confirming closes it. Confirming clears the
    // enabled state and then calls the navigation callback.
    if (state.success) ConfirmDialog(
        show = true,
        title = stringResource(R.string.change_plan_message),
        message = stringResource(R.string.change_plan_alert_success_description),
        confirmText = stringResource(R.string.ok),
        singleButton = true,
        onDismiss = {},
        onConfirm = {
            viewModel.updateState(SetEnabledState(false))
            onCurrentSubscriptionScreen.invoke()
        },
    )

    // Only snackbar error events are forwarded to onError; every other effect value, including the
    // initial null, is ignored here.
    LaunchedEffect(effect.value) {
        val event = effect.value
        if (event is BriroRixEffect.ShowSnackBarError) onError.invoke(event.data)
    }

    // The else branch covers any other state and renders nothing.
    when (state.currentState) {
        BriroRixState.Loading -> LoadingContent(innerPadding)

        is BriroRixState.Data -> PlanSelectionContent(
            uiState = state,
            onPlanSelect = { viewModel.sendAction(SelectPlan(it)) },
            onClickRollOverDialog = { viewModel.sendAction(RollOverDialog(it)) },
            onChangePlan = {
                viewModel.updateState(SetTermsAcceptedState(true))
                promo = it ?: ""
            },
            innerPadding = innerPadding,
        )

        is BriroRixState.NoConnectionError -> NoConnectionError(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 30.dp),
            onRetry = { viewModel.sendAction(Refresh) })

        is BriroRixState.Error -> Surface(modifier = Modifier.fillMaxSize()) {
            ErrorIndicator(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
                onRetry = RefreshCallback(viewModel)
            )
        }

        else -> {}
    }

    // Runs on every ON_RESUME, not only the first. A failure while tagging the page is logged and
    // swallowed, so the screen view is still tracked afterwards.
    LifecycleEventEffect { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            try {
                SDK.tagPage("Account/Subscription/Change Subscription Plan")
            } catch (e: Throwable) {
                Log.e("BraveMexService", "Unable to tag page", e)
            }
            viewModel.trackScreenView("BriroRixScreen")
        }
    }
}

@Composable
fun PlanSelectionContent(
    uiState: BriroRixViewState,
    onPlanSelect: (PPlan) -> Unit,
    onClickRollOverDialog: (Boolean) -> Unit,
    onChangePlan: (String?) -> Unit,
    innerPadding: PaddingValues
) {
    // Open while isRollOverDialogOpen is true. Confirming reports false through the same callback
    // the plan list uses, which closes the dialog.
    ConfirmDialog(
        title = stringResource(R.string.credit_rollover_title),
        message = stringResource(R.string.credit_rollover_message),
        confirmText = stringResource(R.string.ok),
        singleButton = true,
        show = uiState.isRollOverDialogOpen,
        onConfirm = { onClickRollOverDialog.invoke(false) },
    )

    // Surface stacks both columns; the button column is arranged at the bottom
    Surface(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                top = innerPadding.calculateTopPadding(),
                bottom = innerPadding.calculateBottomPadding()
            )
    ) {
        // The header and plan list share this column, while the button column below is drawn in
        // the same Surface.
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // A non-empty promotion header takes precedence over the default title
            val headerMessage =
                if (uiState.checkInCheck?.promotion?.headerMessage?.isNotEmpty() == true) {
                    uiState.checkInCheck?.promotion?.headerMessage
                } else {
                    // The default title depends on status: trialing subscriptions get their own
                    // title, and every other status, including null, gets the generic selection
                    // message.
                    stringResource(
                        if (uiState.checkInCheck?.status != PSubscriptionStatus.TRIALING)
                            R.string.select_subscription_message
                        else R.string.change_subscription_trailing_title_screen
                    )
                }
            // The promotion branch is typed nullable, so this check both guards the Text and
            // smart-casts the header to String.
            if (headerMessage != null) {
                Text(
                    text = headerMessage,
                    textAlign = TextAlign.Center,
                    style = AppTypography.getHeaderStyle(MaterialTheme.typography)
                )
            }
            // Limited to 90% of the height so the list does not fill the area used by the bottom
            // button. The start and end padding are resolved with a fixed left-to-right direction.
            LazyColumn(
                modifier = Modifier
                    .padding(
                        start = innerPadding.calculateStartPadding(LayoutDirection.Ltr),
                        end = innerPadding.calculateEndPadding(LayoutDirection.Ltr)
                    )
                    .fillMaxHeight(0.9f),
                content = { PlanListContent(uiState, onPlanSelect, onClickRollOverDialog) }
            )
        }
        Column(verticalArrangement = Arrangement.Bottom) {
            // The no-connection banner sits above the button and is followed by a 16 dp gap, only
            // while isNoConnection holds.
            if (uiState.isNoConnection) {
                NoConnectionBanner()
                Spacer(Modifier.height(16.dp))
            }
            // Enabled only when the selected and current plans have different product ids. If both
            // plans are missing, both ids are null and compare equal, so the button stays
            // disabled.
            LabeledButton(
                modifier = Modifier
                    .padding(
                        start = innerPadding.calculateStartPadding(LayoutDirection.Ltr),
                        end = innerPadding.calculateEndPadding(LayoutDirection.Ltr)
                    )
                    .fillMaxWidth(),
                text = stringResource(R.string.change_plan),
                isLoading = uiState.currentState == BriroRixState.Loading,
                onClick = PlanNameProvider(onChangePlan, uiState),
                enabled = uiState.selectedMembershipPlan?.productId != uiState.currentMembershipPlan?.productId
            )
        }
        Spacer(Modifier.height(10.dp))
    }
}

/*
 * Shows the cancel-subscription flow: a poll of cancellation reasons, a confirmation dialog, and a
 * success dialog. The view model's state flow picks which body is drawn: error, no connection, the
 * poll, or a loading placeholder. The view model's event flow delivers one-off events such as
 * snackbar errors. The user must tick at least one reason, press submit and then confirm before
 * the view model gets the cancel action. After the success dialog, OK calls onBack. On each resume
 * the page is tagged for analytics and a screen view is tracked.
 */
package com.talvelin.app.presentation.screens.account.cancelsubscription

import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.IconButton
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import com.talvelin.app.R
import com.talvelin.app.presentation.models.PUserStatus
import com.talvelin.app.presentation.models.toPresentation
import com.talvelin.app.presentation.models.isPendingCancellation
import com.bravemex.core.SDK
import com.devcycle.sdk.android.api.trackScreenView
import com.talvelin.domain.model.PollChoice
import app.ui.ConfirmDialog
import app.ui.LabeledButton
import app.ui.SnackbarMessage
import app.location.error.ErrorIndicator
import app.location.error.NoConnectionError
import app.cancelsubscription.ui.LoadingIndicator
import app.ui.LifecycleEventEffect

@Composable
fun CancelSubscriptionScreen(
    model: CancelSubscriptionViewModel = hiltViewModel(),
    onError: (SnackbarMessage.ErrorMessage) -> Unit,
    innerPadding: PaddingValues = PaddingValues(),
    onBack: () -> Unit
) {
    // Starts as null until the view model emits, so nothing is dispatched on first composition.
    val state by model.eventFlow.collectAsState(initial = null)
    val uiState by model.state.collectAsState()

    // Holds the user's request to cancel; it becomes true only from the submit button and is reset
    // by either dialog button.
    var showCancelDialog by remember { mutableStateOf(false) }
    val onCancel = remember { { showCancelDialog = false } }

    if (uiState.showSuccessDialogCancel) {
        ConfirmDialog(
            message = when {
                // Branches are checked in order, so an immediate cancel wins over a gift balance.
                // A missing subscription or balance counts as 0. For example, immediateCancel null
                // and balance 5 gives the gift-user message.
                uiState.immediateCancel == true -> {
                    stringResource(id = R.string.confirm_immediate_cancel_subscription_message)
                }
                (uiState.actualSubscription?.balance ?: 0) > 0 -> {
                    stringResource(id = R.string.confirm_cancel_subscription_message_active_gift_user)
                }
                uiState.userStatus.toPresentation() == PUserStatus.ACTIVE -> {
                    stringResource(id = R.string.confirm_cancel_subscription_message_active)
                }
                else -> stringResource(id = R.string.change_successful)
            },
            title = stringResource(id = R.string.cancel_subscription_plan_message),
            confirmText = stringResource(id = R.string.ok),
            singleButton = true,
            show = true,
            onDismissRequest = EmptyCallback,
            onConfirm = onBack
        )
    }

    // A null subscription makes the safe call yield null, which is not true, so the dialog stays
    // hidden. It also stays hidden when the subscription is already pending cancellation, even
    // after submit.
    val showSubscriptionConfirmDialog =
        showCancelDialog && uiState.actualSubscription?.isPendingCancellation?.not() == true

    ConfirmDialog(
        title = stringResource(id = R.string.cancel_subscription_title),
        message = stringResource(id = R.string.cancel_subscription_message),
        confirmText = stringResource(id = R.string.confirm),
        dismissText = stringResource(id = R.string.go_back),
        show = showSubscriptionConfirmDialog,
        onDismiss = onCancel,
        onConfirm = {
            showCancelDialog = false
            model.handleAction(CancelSubscriptionEvent.CancelSubscriptionAction.INSTANCE)
        }
    )

    // Re-runs whenever a new event value arrives; only snackbar errors are forwarded to the host,
    // and other events are ignored here.
    LaunchedEffect(state) {
        when (state) {
            is CancelSubscriptionUiEvent.ShowSnackBarError -> {
                (state as CancelSubscriptionUiEvent.ShowSnackBarError).data.let(
                    onError
                )
            }
            else -> {}
        }
    }


    // Any other state draws no body, though the dialogs above can still show.
    when (uiState.state) {
        CancelSubscriptionState.CancelSubscriptionError.INSTANCE -> {
            Surface(modifier = Modifier.fillMaxSize()) {
                ErrorIndicator(modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp)) {
                    // Both error bodies retry with the same refresh action.
                    model.handleAction(CancelSubscriptionEvent.RefreshSubscription.INSTANCE)
                }
            }
        }
        CancelSubscriptionState.CancelSubscriptionNoConnectionError.INSTANCE -> {
            NoConnectionError(modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 30.dp)) {
                model.handleAction(CancelSubscriptionEvent.RefreshSubscription.INSTANCE)
            }
        }
        CancelSubscriptionState.CancelSubscriptionData.INSTANCE ->
            CancelSubscriptionContent(
                innerPadding, uiState,
                onCancel = { showCancelDialog = true },
                addSelectOption = model::addSelectOption,
                removeSelectOption = model::addRemoveOption,
                onCommentChange = model::onCommentChange
            )

        CancelSubscriptionState.CancelSubscriptionLoading.INSTANCE ->
            LoadingIndicator(uiState.optionsChoices.size, innerPadding)
        else -> {}
    }

    LifecycleEventEffect { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            // A failure in the analytics SDK is logged and swallowed, so the screen-view tracking
            // below still runs.
            try {
                SDK.tagPage("Account/Subscription/Cancel Subscription")
            } catch (e: Throwable) {
                Log.e("BraveMexService", "Unable to tag page", e)
            }
            model.accountRepository.trackScreenView(
                "CancelSubscriptionScreen"
            )
        }
    }


}

/**
 * The weighted LazyColumn takes the leftover height, so the submit button stays at the bottom
 * however long the poll is. Submit does not cancel; it only raises the confirmation dialog through
 * onCancel.
 */
@Composable
fun CancelSubscriptionContent(
    innerPadding: PaddingValues,
    uiState: CancelSubscriptionViewState,
    onCancel: () -> Unit,
    addSelectOption: (String) -> Unit,
    removeSelectOption: (String) -> Unit,
    onCommentChange: (String) -> Unit
) {
    val listState = rememberLazyListState()
    Column(modifier = Modifier
        .fillMaxSize()
        .padding(innerPadding)) {
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .padding(top = 16.dp),
            state = listState,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
                item {
                    PollOptionList(
                        options = uiState.optionsChoices,
                        selectedOptions = uiState.selectedOptions.map { it.id }.toSet(),
                        addSelectOption = addSelectOption,
                        removeSelectOption = removeSelectOption,
                        maxSelections = uiState.maxSelection
                    )
                }
        }
        Spacer(modifier = Modifier.height(16.dp))
        LabeledButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.button_submit),
            isLoading = uiState.loadingButton,
            onClick = { onCancel() },
            enabled = uiState.selectedOptions.isNotEmpty()
        )
        Spacer(modifier = Modifier.height(10.dp))
    }
}

/**
 * Draws one row per choice, with a checkbox and its text. Toggling a box calls add or remove with
 * that choice's id. The current selection count goes to every checkbox so it can enforce
 * maxSelections.
 */
@Composable
fun PollOptionList(
    options: List<PollChoice>,
    selectedOptions: Set<String>,
    addSelectOption: (String) -> Unit,
    removeSelectOption: (String) -> Unit,
    maxSelections: Int
) {
    Column {
        options.forEach {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                SelectCheckbox(
                    checked = selectedOptions.contains(it.id),
                    onCheckedChange = { checked ->
                        if (checked) {
                            addSelectOption(it.id)
                        } else {
                            removeSelectOption(it.id)
                        }

                    },
                    selectedCount = selectedOptions.size,
                    maxSelections = maxSelections
                )

                Text(text = it.text, style = MaterialTheme.typography.h5)
            }
        }
    }


}

/**
 * The unchecked image is always drawn, and the checked image is overlaid on it while checked,
 * shrinking and fading away when unchecked.
 */
@Composable
fun SelectCheckbox(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    selectedCount: Int,
    maxSelections: Int
) {
    IconButton(
        onClick = {
            // Below the limit any change is allowed; at the limit only unchecking is
            if (maxSelections > selectedCount || maxSelections == selectedCount && checked) {
                // For example, with maxSelections 3 and 3 selected, tapping an unchecked box does
                // nothing, while tapping a checked one sends false.
                onCheckedChange(!checked)
            }
        },
        modifier = modifier
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_uncheckbox),
            contentDescription = "Unchecked"
        )
        AnimatedVisibility(
            visible = checked,
            modifier = modifier,
            exit = shrinkOut(shrinkTowards = Alignment.TopStart) + fadeOut()
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_checkbox),
                contentDescription = "Checked"
            )
        }
    }
}

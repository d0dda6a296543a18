/*
 * Shows the user's current subscription and the actions available on it: plan, promotion, trial
 * and gift-balance summaries, a promo code field, and buttons to change, start early, cancel or
 * revoke a cancellation. CurrentSubscriptionScreen reads the view model's state and event flows,
 * turns state flags into confirm dialogs, and chooses what to render from screenState.
 * CurrentSubscriptionContent holds no view-model state of its own; it draws from a
 * CurrentSubscriptionViewState and reports taps through lambdas. The screen turns those taps into
 * CurrentSubscriptionAction values for sendAction, or dialog events for sendEvent. Navigation
 * happens only through the callbacks the caller passes in, called from effects and dialog
 * handlers.
 */
package com.talvelin.app.presentation.screens.onboarding.register.currentsubscription

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import com.talvelin.app.R
import com.talvelin.app.presentation.models.PPromoCodeError
import com.talvelin.app.presentation.models.PSubscriptionStatus
import app.ui.ConfirmDialog
import app.ui.SnackbarMessage
import com.bravemex.core.SDK
import com.devcycle.sdk.android.api.trackScreenView
import com.talvelin.app.presentation.models.isPendingCancellation
import app.ui.LifecycleEventEffect
import app.ui.LabeledButton
import app.ui.PromoCodeField
import app.ui.PlanPricing as PromotionCard
import app.ui.TextButton
import app.ui.FreeTrialSummary
import app.ui.PlanItem
import dates.formatDate
import dates.formatShortDate
import app.location.error.EmptyStateView
import app.location.error.NoConnectionError
import subscription.CancelPromoAppliedDialogEvent
import subscription.CancelPromoDialogEvent
import app.ui.LoadingContent
import app.theme.ThemeColors
import app.theme.AppTypography

/**
 * Wires the view model to the UI. Model state drives which dialogs appear and which body is drawn,
 * and user input returns to the model as actions or events. Navigation callbacks are never called
 * during composition itself, only from LaunchedEffects and click handlers. This keeps a
 * recomposition from triggering navigation a second time.
 */
@Composable
fun CurrentSubscriptionScreen(
    model: CurrentSubscriptionViewModel = hiltViewModel(),
    onChangePlan: (String) -> Unit,
    onAcceptCancelPromo: () -> Unit,
    onError: (SnackbarMessage.ErrorMessage) -> Unit,
    innerPadding: PaddingValues = PaddingValues(),
    onExitPoll: () -> Unit,
    onGoBack: () -> Unit
) {
    // Local flag for the revoke-cancellation dialog. It is set by the content's revoke button and
    // cleared on confirm or dismiss. Because it uses remember rather than rememberSaveable, it
    // resets to false after a configuration change.
    var showRevokeDialog by remember { mutableStateOf(false) }
    // Holds only the latest event from eventFlow, starting at null. An event equal to the one
    // before it does not change the state, so it cannot restart the effect keyed on it.
    val effect = model.eventFlow.collectAsState(initial = null)
    val state = model.state.collectAsState()
    // rememberUpdatedState lets the long-lived effect below call the newest onChangePlan lambda
    // without the effect restarting whenever the caller passes a new lambda.
    val currentOnChangePlan by rememberUpdatedState(onChangePlan)

    // Keyed on the flag, so the body runs whenever syncPromoCode changes value. It acts only when
    // the flag is true. It hands the current promo code to the caller, or an empty string when
    // there is no subscription, promotion or code. It then sends ResetChangePlan to the model.
    LaunchedEffect(state.value.syncPromoCode) {
        if (state.value.syncPromoCode) {
            currentOnChangePlan.invoke(state.value.subscription?.promotion?.promoCode ?: "")
            model.sendAction(CurrentSubscriptionAction.ResetChangePlan)
        }
    }

    // Same pattern as the change-plan effect: the latest onGoBack is captured so the effect keyed
    // on shouldGoBack calls the current callback.
    val currentOnGoBack by rememberUpdatedState(onGoBack)
    LaunchedEffect(state.value.shouldGoBack) {
        if (state.value.shouldGoBack) {
            currentOnGoBack.invoke()
        }
    }

    // Revoke-cancellation confirmation. When the subscription's balance is above zero, the gift
    // variant of the message is used; a missing subscription counts as balance 0. It is shown only
    // while the local flag is set and the subscription is pending cancellation. Confirming clears
    // the flag before sending RevokeCancelSubscription.
    ConfirmDialog(
        title = stringResource(R.string.revoke_cancel_subscription_title),
        message = if ((state.value.subscription?.balance ?: 0) > 0)
            stringResource(R.string.revoke_cancel_subscription_gift_user_message)
        else
            stringResource(R.string.revoke_cancel_subscription_message),
        confirmText = stringResource(R.string.confirm),
        dismissText = stringResource(R.string.go_back),
        show = showRevokeDialog && state.value.subscription?.isPendingCancellation == true,
        onConfirm = {
            showRevokeDialog = false
            model.sendAction(CurrentSubscriptionAction.RevokeCancelSubscription)
        },
        onDismiss = {
            showRevokeDialog = false
        }
    )

    // Success notice after a revoke. onDismissRequest is an empty lambda here, so the only handler
    // that does anything is confirm, and confirm sends Refresh.
    ConfirmDialog(
        title = stringResource(R.string.revoke_cancel_plan_message),
        message = stringResource(R.string.change_successful),
        confirmText = stringResource(R.string.ok),
        singleButton = true,
        show = state.value.showRevokeCancelSuccessDialog,
        onDismissRequest = {},
        onConfirm = {
            model.sendAction(CurrentSubscriptionAction.Refresh)
        },
    )

    // Tells the user their free trial was deactivated. On confirm it first sends
    // DelayStartEarlyDialog(false) and then Refresh, in that order.
    ConfirmDialog(
        title = stringResource(R.string.subscription_free_trial_deactivated_alert_message_title),
        message = stringResource(R.string.subscription_free_trial_deactivated_alert_message_message),
        confirmText = stringResource(R.string.ok),
        singleButton = true,
        show = state.value.showFreeTrialDeactivatedDialog,
        onConfirm = {
            model.sendAction(CurrentSubscriptionAction.DelayStartEarlyDialog(false))
            model.sendAction(CurrentSubscriptionAction.Refresh)
        },
    )

    // Composed only when appliedPromoValue is non-null. Its integer value fills the message
    // placeholder, and confirm sends GoBack.
    state.value.appliedPromoValue?.let { promoQuantity ->
        ConfirmDialog(
            title = stringResource(R.string.current_subscription_promo_code_applied_alert_title),
            message = stringResource(
                R.string.current_subscription_promo_code_applied_alert_message,
                promoQuantity.toInt()
            ),
            confirmText = stringResource(R.string.ok),
            singleButton = true,
            show = state.value.showPromoCodeAppliedDialog,
            onDismissRequest = {},
            onConfirm = { model.sendAction(CurrentSubscriptionAction.GoBack) },
        )
    }

    // Change-plan failure notice. Confirm sends ChangePlanErrorDialog built with its default
    // arguments.
    ConfirmDialog(
        title = stringResource(R.string.current_subscription_change_plan_error_alert_title),
        message = stringResource(R.string.current_subscription_change_plan_error_alert_message),
        confirmText = stringResource(R.string.ok),
        singleButton = true,
        show = state.value.showChangePlanErrorDialog,
        onDismissRequest = {},
        onConfirm = { model.sendAction(CurrentSubscriptionAction.ChangePlanErrorDialog()) },
    )

    // Shown whenever promoCodeError is non-null. InvalidKind uses a fixed message. Generic uses
    // its own message, or a placeholder when that message is null. The empty-string branch covers
    // null and any other error type; when the error is null the dialog is hidden anyway.
    ConfirmDialog(
        title = stringResource(R.string.error),
        message = when (val promoCodeError = state.value.promoCodeError) {
            is PPromoCodeError.InvalidKind ->
                stringResource(R.string.invalid_promo_code_message)
            is PPromoCodeError.Generic ->
                promoCodeError.message ?: stringResource(R.string.error_placeholder_message)
            else -> ""
        },
        confirmText = stringResource(R.string.ok),
        singleButton = true,
        show = state.value.promoCodeError != null,
        onConfirm = { model.sendAction(CurrentSubscriptionAction.DismissPromoCodeError) }
    )

    val cancelPromoDescription = state.value.cancelPromoDescription
    // Offers a cancellation promotion. A server-provided description is used unless it is null or
    // empty. Declining sends CancelPromoDialogEvent(false) and then continues to the exit poll
    // callback. Accepting goes through acceptCancelPromo on the model instead of sendAction.
    ConfirmDialog(
        title = stringResource(R.string.cancel_promo_description_title),
        message = if (cancelPromoDescription.isNullOrEmpty())
            stringResource(R.string.cancel_promo_description)
        else
            cancelPromoDescription,
        confirmText = stringResource(R.string.will_take_it),
        dismissText = stringResource(R.string.no_thanks),
        show = state.value.showCancelPromoDialog,
        onDismiss = {
            model.sendEvent(CancelPromoDialogEvent(false))
            onExitPoll.invoke()
        },
        onConfirm = { model.acceptCancelPromo() }
    )

    val cancelPromoAppliedMessage = state.value.cancelPromoAppliedMessage
    // Confirms that the cancellation promotion was applied, using the custom message unless it is
    // null or empty. Confirm sends CancelPromoAppliedDialogEvent(false) before calling
    // onAcceptCancelPromo.
    ConfirmDialog(
        title = stringResource(R.string.cancel_promo_applied_title),
        message = if (cancelPromoAppliedMessage.isNullOrEmpty())
            stringResource(R.string.cancel_promo_applied_message)
        else
            cancelPromoAppliedMessage,
        confirmText = stringResource(R.string.ok),
        singleButton = true,
        show = state.value.showCancelPromoAppliedDialog,
        onConfirm = {
            model.sendEvent(CancelPromoAppliedDialogEvent(false))
            onAcceptCancelPromo.invoke()
        }
    )

    // Restarts whenever the collected event changes. Only ShowSnackBarError events are forwarded,
    // to onError; other event types are ignored here.
    LaunchedEffect(effect.value) {
        val currentEffect = effect.value
        if (currentEffect is CurrentSubscriptionEvent.ShowSnackBarError) {
            onError.invoke(currentEffect.data)
        }
    }

    // Chooses the body from screenState. The dialogs above are composed no matter which branch is
    // taken, so they can appear over loading or error views.
    when (state.value.screenState) {
        CurrentSubscriptionScreenState.Success -> {
            CurrentSubscriptionContent(
                uiState = state.value,
                onClickRollOverDialog = { isOpen -> model.sendAction(CurrentSubscriptionAction.RollOverDialog(isOpen)) },
                innerPadding = innerPadding,
                cancelSubscription = {
                    if (state.value.showExitPoll) {
                        // When showExitPoll is true, tapping cancel first raises the
                        // cancel-promotion dialog through an event; otherwise it goes straight to
                        // the exit poll callback.
                        model.sendEvent(CancelPromoDialogEvent(true))
                    } else {
                        onExitPoll.invoke()
                    }
                },
                onChangePlan = { model.sendAction(CurrentSubscriptionAction.ChangePlan) },
                onClickStartEarlyDialog = { isOpen -> model.sendAction(CurrentSubscriptionAction.StartEarlyDialog(isOpen)) },
                onStartEarly = { model.sendAction(CurrentSubscriptionAction.StartEarly) },
                onPromoCodeChange = { code -> model.sendAction(CurrentSubscriptionAction.PromoCodeChange(code)) },
                onPromoCodeApplied = { model.sendAction(CurrentSubscriptionAction.PromoCodeApplied) },
                revokeCancelSubscription = { showRevokeDialog = true }
            )
        }
        // Empty state. Its refresh button sends the same Refresh action used by lifecycle creation
        // and by the dialogs.
        CurrentSubscriptionScreenState.Empty -> {
            Surface(modifier = Modifier.fillMaxSize()) {
                EmptyStateView(
                    modifier = Modifier.fillMaxSize().padding(16.dp),
                    onRefresh = { model.sendAction(CurrentSubscriptionAction.Refresh) }
                )
            }
        }
        // Connection error view. Retry sends Refresh, which lets the model move screenState away
        // from NoConnection.
        CurrentSubscriptionScreenState.NoConnection -> {
            NoConnectionError(
                modifier = Modifier.fillMaxSize().padding(horizontal = 30.dp),
                onRetry = { model.sendAction(CurrentSubscriptionAction.Refresh) },
            )
        }
        // Loading and Processing both show the same loading content, inside the caller's inner
        // padding.
        CurrentSubscriptionScreenState.Loading, CurrentSubscriptionScreenState.Processing -> {
            LoadingContent(innerPadding)
        }
        else -> Unit
    }

    // Ties analytics and loading to the host lifecycle. ON_RESUME fires on every return to the
    // screen, so both the page tag and the screen view are recorded again each time. ON_CREATE
    // requests a Refresh to load the subscription data.
    LifecycleEventEffect { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            // The page-tagging call is wrapped so that any Throwable from the SDK is only logged
            // and never stops the screen-view tracking on the next line.
            try {
                SDK.tagPage("Account/Subscription")
            } catch (e: Throwable) {
                Log.e("BraveMexService", "Unable to tag page", e)
            }
            model.errorReporter.trackScreenView("CurrentSubscriptionScreen")
        } else if (event == Lifecycle.Event.ON_CREATE) {
            model.sendAction(CurrentSubscriptionAction.Refresh)
        }
    }
}

/**
 * Draws the subscription summary and action buttons from uiState alone, and reports every
 * interaction through the given lambdas. Its own two dialogs, roll-over credit info and
 * start-early confirmation, are also driven purely by uiState flags. The layout has two parts: a
 * scrollable column with the header, trial, promotion, plan, status and gift texts, and a fixed
 * action column below it.
 */
@Composable
fun CurrentSubscriptionContent(
    uiState: CurrentSubscriptionViewState,
    onClickRollOverDialog: (Boolean) -> Unit,
    innerPadding: PaddingValues,
    cancelSubscription: () -> Unit,
    onChangePlan: () -> Unit,
    onClickStartEarlyDialog: (Boolean) -> Unit,
    onStartEarly: () -> Unit,
    onPromoCodeChange: (String) -> Unit,
    onPromoCodeApplied: () -> Unit,
    revokeCancelSubscription: () -> Unit
) {
    // Explains credit roll-over. It is opened through the plan item's onCheckedChange, and confirm
    // closes it by passing false back.
    ConfirmDialog(
        title = stringResource(R.string.credit_rollover_title),
        message = stringResource(R.string.credit_rollover_message),
        confirmText = stringResource(R.string.ok),
        singleButton = true,
        show = uiState.showRollOverDialog,
        onConfirm = { onClickRollOverDialog(false) }
    )

    // Start-early confirmation. The title is formatted with the plan name and the message with
    // planPrice. Dismiss closes it through onClickStartEarlyDialog(false); confirm calls
    // onStartEarly directly.
    ConfirmDialog(
        title = String.format(stringResource(R.string.start_plan_early), uiState.plan?.name),
        message = String.format(stringResource(R.string.start_plan_early_dialog_message), uiState.planPrice),
        confirmText = stringResource(R.string.confirm),
        dismissText = stringResource(R.string.go_back),
        show = uiState.showStartEarlyDialog,
        onDismiss = { onClickStartEarlyDialog(false) },
        onConfirm = onStartEarly
    )

    Surface(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = if (uiState.plan == null) Alignment.CenterHorizontally else Alignment.Start
        ) {
            // Only this inner column scrolls. imePadding adds bottom space while the keyboard is
            // open, so the summary can still be scrolled into view.
            Column(modifier = Modifier.verticalScroll(rememberScrollState()).imePadding()) {
                val subscription = uiState.subscription
                val promotion = subscription?.promotion
                val promotionHeader = promotion?.headerMessage
                // A non-empty promotion header replaces the default selected-subscription message.
                // Null and "" both fall back to the string resource.
                val headerMessage = if (!promotionHeader.isNullOrEmpty())
                    promotionHeader
                else
                    stringResource(R.string.selected_subscription_message)

                Text(
                    text = headerMessage,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = AppTypography.getRegularBody(MaterialTheme.typography)
                )

                // The trial summary card appears only while the subscription itself reports
                // TRIALING. It shows the credit count and the formatted trial end date.
                if (subscription != null && subscription.status == PSubscriptionStatus.TRIALING) {
                    FreeTrialSummary(
                        modifier = Modifier.fillMaxWidth().aspectRatio(2.625f),
                        count = subscription.credits,
                        trialEnd = formatDate(subscription.trialEndDate)
                    )
                }

                // Same trialing check as the card above, but it also needs a non-null trialEndDate
                // before writing the plan-start sentence.
                if (subscription != null && subscription.status == PSubscriptionStatus.TRIALING &&
                    subscription.trialEndDate != null
                ) {
                    Text(
                        text = String.format(
                            stringResource(R.string.your_plan_starting_trailing),
                            formatDate(subscription.trialEndDate)
                        ),
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = AppTypography.getRegularBody(MaterialTheme.typography)
                    )
                }

                Column {
                    // status comes from the view state, not from subscription.status. Several of
                    // the checks below read this value, while others read the subscription's own
                    // status.
                    val status = uiState.status
                    if (uiState.plan != null) {
                        // The promotion block needs a subscription, a promotion, and a discount
                        // other than 100. For example, a discount of 50 shows the card, while 100
                        // skips the whole block. When a gift balance is above zero, a note about
                        // the promotion resuming after the gift is placed above the card.
                        if (subscription != null && promotion != null && promotion.discount != 100) {
                            if (subscription.balance > 0) {
                                Text(
                                    text = stringResource(R.string.subscription_plan_promotion_resume_after_gift_ends),
                                    modifier = Modifier.fillMaxWidth(),
                                    textAlign = TextAlign.Center,
                                    style = AppTypography.getRegularBody(MaterialTheme.typography)
                                )
                            }
                            // Arguments are positional: modifier, discount, price, duration and a
                            // short-formatted end date. The end date is null when the promotion
                            // has none.
                            PromotionCard(
                                Modifier.fillMaxWidth().aspectRatio(2.625f),
                                promotion.discount,
                                promotion.price,
                                promotion.duration,
                                promotion.endDate?.let { formatShortDate(it) }
                            )
                            // Under the card, the plan-start sentence is shown only when the
                            // promotion has an end date. It uses the same short date format as the
                            // card.
                            if (promotion.endDate != null) {
                                Text(
                                    text = String.format(
                                        stringResource(R.string.your_plan_starting_trailing),
                                        promotion.endDate?.let { formatShortDate(it) }
                                    ),
                                    modifier = Modifier.fillMaxWidth(),
                                    textAlign = TextAlign.Center,
                                    style = AppTypography.getRegularBody(MaterialTheme.typography)
                                )
                            }
                        }

                        // The current plan is always drawn as selected, with planCredits as its
                        // limit. Toggling it reports through onClickRollOverDialog. Strikethrough
                        // is on whenever a promotion with a discount exists, including a 100
                        // percent discount whose card was skipped above.
                        PlanItem(
                            modifier = Modifier.fillMaxWidth().aspectRatio(2.625f),
                            plan = uiState.plan,
                            limit = uiState.planCredits,
                            isSelected = true,
                            onCheckedChange = onClickRollOverDialog,
                            showStrikethrough = promotion?.discount != null
                        )

                        // Only the first matching branch is drawn. For example, a PAST_DUE view
                        // state that also has a nextBillDate and a discount other than 100 shows
                        // the next-bill text, not the past-due warning.
                        when {
                            // Pending activation takes priority over every billing message.
                            status == PSubscriptionStatus.PENDING_ACTIVATION -> {
                                Text(
                                    text = stringResource(R.string.subscription_not_active_yet),
                                    modifier = Modifier.padding(horizontal = 16.dp),
                                    textAlign = TextAlign.Start,
                                    style = AppTypography.getRegularBody(MaterialTheme.typography)
                                )
                            }
                            // Pending cancellation outside a trial and without a full discount
                            // lands here. The valid-through date is written only when balance is
                            // exactly 0. With a balance of, say, 3 this branch still matches but
                            // draws nothing, so the next-bill branch below is not reached either.
                            uiState.showSubscriptionEndDate &&
                                subscription != null && subscription.isPendingCancellation &&
                                uiState.status != PSubscriptionStatus.TRIALING &&
                                subscription.promotion?.discount != 100 -> {
                                if (subscription.balance == 0) {
                                    Text(
                                        text = String.format(
                                            stringResource(R.string.subscription_valid_through),
                                            uiState.nextBillDate
                                        ),
                                        modifier = Modifier.padding(horizontal = 16.dp),
                                        textAlign = TextAlign.Start,
                                        style = AppTypography.getRegularBody(MaterialTheme.typography)
                                    )
                                }
                            }
                            // Next-bill text for non-trial, non-fully-discounted subscriptions.
                            // For the discount check, a missing subscription or promotion compares
                            // as null, which differs from 100, so the branch can still match.
                            uiState.nextBillDate != null &&
                                uiState.status != PSubscriptionStatus.TRIALING &&
                                uiState.subscription?.promotion?.discount != 100 -> {
                                Text(
                                    text = String.format(
                                        stringResource(R.string.subscription_next_bill_date),
                                        uiState.nextBillDate
                                    ),
                                    modifier = Modifier.padding(horizontal = 16.dp),
                                    textAlign = TextAlign.Start,
                                    style = AppTypography.getRegularBody(MaterialTheme.typography)
                                )
                                // A different product is scheduled for the next billing cycle
                                if (uiState.selectedProductId != uiState.subscription?.stripeProductId &&
                                    uiState.nextPlanName != null
                                ) {
                                    // Warning row: an icon, a bold label, then a sentence built
                                    // from the next plan name and the same nextBillDate.
                                    Row(modifier = Modifier.padding(bottom = 8.dp)) {
                                        Icon(
                                            painter = painterResource(R.drawable.ic_error_warning_line),
                                            contentDescription = null,
                                            modifier = Modifier.size(24.dp)
                                        )
                                        Text(
                                            text = stringResource(R.string.subscription_plan_change),
                                            modifier = Modifier.padding(horizontal = 4.dp),
                                            textAlign = TextAlign.Start,
                                            style = AppTypography.getBoldBody(MaterialTheme.typography)
                                        )
                                        Text(
                                            text = String.format(
                                                stringResource(R.string.subscription_next_change_plan),
                                                uiState.nextPlanName,
                                                uiState.nextBillDate
                                            ),
                                            textAlign = TextAlign.Start,
                                            style = AppTypography.getRegularBody(MaterialTheme.typography)
                                        )
                                    }
                                }
                            }
                            // Reached only when none of the earlier branches matched, including
                            // the next-bill one, which needs nextBillDate to be null or the
                            // discount to be 100.
                            uiState.status == PSubscriptionStatus.PAST_DUE -> {
                                Row(
                                    modifier = Modifier.padding(bottom = 8.dp),
                                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Icon(
                                        painter = painterResource(R.drawable.ic_error_warning_line),
                                        contentDescription = null,
                                        modifier = Modifier.size(24.dp)
                                    )
                                    // One Text holds two spans: the bold payment label, a single
                                    // space, then the regular-weight failure message. Both styles
                                    // come from the app typography converted to SpanStyle.
                                    Text(
                                        buildAnnotatedString {
                                            withStyle(AppTypography.getBoldBody(MaterialTheme.typography).toSpanStyle()) {
                                                append(stringResource(R.string.subscription_payment))
                                            }
                                            append(" ")
                                            withStyle(AppTypography.getRegularBody(MaterialTheme.typography).toSpanStyle()) {
                                                append(stringResource(R.string.unable_to_process_your_payment))
                                            }
                                        }
                                    )
                                }
                            }
                        }
                    }

                    // The gift-balance line sits outside the plan check, so it appears whenever
                    // the subscription has a positive balance, even with no plan loaded.
                    subscription?.let {
                        if (it.balance > 0) {
                            Text(
                                text = if (!it.isPendingCancellation && it.billingCyclesCount > 0) {
                                    if (status == PSubscriptionStatus.TRIALING)
                                        stringResource(
                                            R.string.current_subscription_gift_balance_status_trialing,
                                            it.balance,
                                            pluralStringResource(
                                                R.plurals.subscription_months,
                                                it.billingCyclesCount,
                                                it.billingCyclesCount
                                            )
                                        )
                                    else
                                        stringResource(
                                            R.string.current_subscription_gift_balance_status_with_billing_cycles,
                                            it.balance,
                                            pluralStringResource(
                                                R.plurals.subscription_months,
                                                it.billingCyclesCount,
                                                it.billingCyclesCount
                                            )
                                        )
                                } else {
                                    // Fallback when cancellation is pending or there are no
                                    // billing cycles: only the balance is stated.
                                    stringResource(R.string.current_subscription_gift_balance_status, it.balance)
                                },
                                modifier = Modifier.padding(horizontal = 8.dp),
                                color = ThemeColors.SecondaryText,
                                style = MaterialTheme.typography.body1
                            )
                        }
                    }
                }
            }

            // The action area is outside the scrolling column, so its buttons keep their place
            // while the summary scrolls.
            Column(modifier = Modifier.padding(top = 16.dp)) {
                val subscription = uiState.subscription
                // The promo code field needs a loaded subscription that is neither past due nor
                // pending cancellation. Its button is disabled while a code is being applied, and
                // the text field follows isPromoCodeEnabled.
                if (subscription != null &&
                    subscription.status != PSubscriptionStatus.PAST_DUE && !subscription.isPendingCancellation
                ) {
                    PromoCodeField(
                        hintText = stringResource(R.string.promo_code_hint),
                        promoCode = uiState.promoCode,
                        textButton = stringResource(R.string.add),
                        onPromoCodeChange = onPromoCodeChange,
                        onPromoCodeApplied = onPromoCodeApplied,
                        buttonEnabled = !uiState.isPromoCodeLoading,
                        enabled = uiState.isPromoCodeEnabled
                    )
                }

                // Uses the view state's status and isPendingCancellation flags, not the
                // subscription's. The button only opens the start-early dialog; the start itself
                // happens on that dialog's confirm.
                if (uiState.status == PSubscriptionStatus.TRIALING && !uiState.isPendingCancellation) {
                    LabeledButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = dimensionResource(R.dimen.size_2))
                            .clip(RoundedCornerShape(dimensionResource(R.dimen.size_3))),
                        text = String.format(stringResource(R.string.start_plan_early), uiState.plan?.name),
                        onClick = { onClickStartEarlyDialog(true) }
                    )
                }

                // && binds tighter than ||, so this reads as (not past due AND can manage AND not
                // pending cancellation) OR cannot manage. When canManageSubscription is false, the
                // change-plan button is always shown. When it is true, any one of past due or
                // pending cancellation hides it.
                if (uiState.subscription?.status != PSubscriptionStatus.PAST_DUE &&
                    uiState.canManageSubscription && !uiState.isPendingCancellation ||
                    !uiState.canManageSubscription
                ) {
                    LabeledButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = dimensionResource(R.dimen.size_2))
                            .clip(RoundedCornerShape(dimensionResource(R.dimen.size_3))),
                        text = stringResource(R.string.select_subscription_change_subscription_plan),
                        onClick = { onChangePlan() }
                    )
                }

                // Users who can manage their subscription get exactly one text button. It is
                // cancel while no cancellation is pending, or revoke once one is. The revoke
                // button only asks the parent to raise its confirmation dialog.
                if (uiState.canManageSubscription) {
                    if (!uiState.isPendingCancellation) {
                        TextButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(dimensionResource(R.dimen.size_3))),
                            text = stringResource(R.string.cancel_subscription),
                            enabled = uiState.screenState == CurrentSubscriptionScreenState.Processing,
                            onClick = { cancelSubscription() }
                        )
                    } else {
                        TextButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(dimensionResource(R.dimen.size_3))),
                            text = stringResource(R.string.revoke_canceled_subscription),
                            enabled = uiState.screenState == CurrentSubscriptionScreenState.Processing,
                            onClick = { revokeCancelSubscription() }
                        )
                    }
                }

                // Fixed gap below the last button.
                Spacer(
                    modifier = Modifier.height(10.dp)
                )
            }
        }
    }
}

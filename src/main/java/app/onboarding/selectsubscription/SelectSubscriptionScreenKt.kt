/*
 * Renders the subscription step of onboarding and connects it to PaymentActivity.
 * SelectSubscriptionScreen collects the view model's state and its one-off events. A
 * ShowPaymentGetaway or ShowSetupGetaway event builds an Intent and starts PaymentActivity through
 * one of two result launchers. Their callbacks write back into the view model, then raise dialogs
 * or report errors through onError. Two dialog flags (success and card mismatch) live in local
 * remembered state, while the others live in the view state, so only the view model can close
 * those. SubscriptionContent holds no state of its own: it draws plans, the promo-code field and
 * the bottom button from the state and forwards each user action as a callback.
 */
package app.onboarding.selectsubscription

import app.barcode.BraveMexService
import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarDuration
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import com.devcycle.sdk.android.api.trackScreenView
import com.talvelin.app.R
import com.talvelin.app.presentation.models.PPlan
import com.talvelin.app.presentation.models.PPromoCode
import com.talvelin.app.presentation.models.PPromoCodeError
import com.talvelin.app.presentation.screens.payment.PaymentActivity
import com.talvelin.app.presentation.screens.onboarding.register.selectsubscription.SelectSubscriptionAction
import app.ui.LoadingContent
import com.talvelin.app.presentation.screens.onboarding.register.selectsubscription.SelectSubscriptionEvent
import com.talvelin.app.presentation.screens.onboarding.register.selectsubscription.SubscriptionContentState
import com.talvelin.app.presentation.screens.onboarding.register.selectsubscription.SubscriptionLoadState
import com.talvelin.app.presentation.screens.onboarding.register.selectsubscription.PlansLazyListContent
import app.location.error.ErrorIndicator
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.systemBarsPadding
import app.theme.AppTypography
import app.injection.ProductCategory
import app.ui.SnackbarMessage
import com.talvelin.app.presentation.screens.onboarding.register.selectsubscription.SelectSubscriptionViewModel
import com.talvelin.app.presentation.screens.onboarding.register.selectsubscription.SelectSubscriptionViewState
import app.ui.ConfirmDialog
import app.ui.LifecycleEventEffect
import app.ui.LabeledButton
import app.ui.PromoCodeField

/**
 * The body is chosen by uiState.state: an error indicator whose retry sends Refresh, a loading
 * placeholder, or SubscriptionContent for any other state. The screen is left only through one of
 * the three onSubscribed callbacks, picked when the payment-success dialog is confirmed.
 */
@Composable
fun SelectSubscriptionScreen(
    model: SelectSubscriptionViewModel = hiltViewModel(),
    onSubscribed: () -> Unit,
    onSubscribedTheaterFlow: (String) -> Unit,
    onSubscribedMovieFlow: (String) -> Unit,
    onError: (SnackbarMessage.ErrorMessage) -> Unit,
    innerPadding: PaddingValues = PaddingValues(0.dp)
){
    // These flags use remember, not rememberSaveable, so they survive recomposition but are lost
    // on a configuration change.
    var showPaymentSuccessDialog by remember { mutableStateOf(false) }
    var showCardMatchErrorDialog by remember { mutableStateOf(false) }
    val uiState by model.state.collectAsState()
    // With initial = null, the first composition sees no event. The LaunchedEffect below is keyed
    // on this value, so an emission equal to the current one does not run the effect again.
    val navigationEvent by model.eventFlow.collectAsState(initial = null)
    val context = LocalContext.current

    // Handles the return from the charge flow. The state update on the next line runs for every
    // result code, including cancellation, before the code is examined.
    val paymentLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            model.updateState(UpdateStateBooleanLambda(false))
            // Any code other than RESULT_OK and 2, such as RESULT_CANCELED, gets no handling
            // beyond that state update.
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    // A RESULT_OK return with the NOT_MATCH_ERROR extra opens the card-mismatch
                    // dialog instead of the success one. Any other extra value, or none at all,
                    // counts as success.
                    if (result.data?.getStringExtra("error-payment") == "NOT_MATCH_ERROR") {
                        showCardMatchErrorDialog = true
                    } else {
                        // The purchase is logged before the success dialog appears. If no plan is
                        // selected, it logs price 0 and an empty name. The last argument is true
                        // whenever any promo code is applied.
                        BraveMexService.BraveMexHelper.logPurchaseDetails(
                            uiState.planSelected?.price ?: 0,
                            ProductCategory.SUBSCRIPTIONS,
                            uiState.planSelected?.name ?: "",
                            uiState.appliedPromoCode != null
                        )
                        showPaymentSuccessDialog = true
                    }
                }

                // result code the payment screen reports on a communication failure
                2 -> {
                    onError(
                        SnackbarMessage.ErrorMessage(
                            "A communication error has occurred. Please try again later.",
                            "Sorry",
                            SnackbarDuration.Long
                        )
                    )
                }
            }
        }

    // Handles the return from the add-payment-method flow. On RESULT_OK it stores the returned
    // extra as paymentId, which the charge intent later sends as setup-method-id. It also sets
    // hasAddedCard, which swaps the bottom button from add-payment-method to subscribe.
    val setupLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            model.updateState(UpdateStateFlagLambda(false))
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    // A missing extra becomes an empty string rather than null.
                    val paymentAmount = result.data?.getStringExtra("payment-amount") ?: ""
                    model.updateState { copy(paymentId = paymentAmount, hasAddedCard = true) }
                    // onPaymentSetupCompleted is a suspend call. It runs in the view model's
                    // scope, so it is not cancelled if this composable leaves composition.
                    model.viewModelScope.launch {
                        model.onPaymentSetupCompleted()
                    }
                }

                // This is the same communication-failure code as in the charge launcher, and it is
                // reported in the same way.
                2 -> {
                    onError(
                        SnackbarMessage.ErrorMessage(
                            "A communication error has occurred. Please try again later.",
                            "Sorry",
                            SnackbarDuration.Long
                        )
                    )

                }
            }
        }

    // onDismissRequest is empty, so the dialog closes only through OK. OK then reads
    // model.state.value at click time and picks the exit in order: theaterId, else movieId, else
    // onSubscribed. Example: theaterId "" and movieId "m1" lead to onSubscribedMovieFlow("m1").
    ConfirmDialog(
        title = stringResource(R.string.payment_successful_title),
        message = stringResource(R.string.payment_successful_message),
        confirmText = stringResource(R.string.ok),
        singleButton = true,
        show = showPaymentSuccessDialog,
        onDismissRequest = {},
        onConfirm = {
            showPaymentSuccessDialog = false
            // continue into the flow the user came from, if any
            if (model.state.value.theaterId.isNotEmpty()) {
                onSubscribedTheaterFlow(model.state.value.theaterId)
            } else if (model.state.value.movieId.isNotEmpty()) {
                onSubscribedMovieFlow(model.state.value.movieId)
            } else {
                onSubscribed()
            }
        }
    )

    // If the view model supplied no message, the dialog falls back to a string resource. Add
    // restarts card setup through SetupIntent and Cancel only closes the dialog; both clear the
    // local flag.
    ConfirmDialog(
        title = stringResource(R.string.subscription_invalid_card),
        message = if (uiState.cardNotValidErrorMessage.isEmpty()) {
            stringResource(R.string.subscription_invalid_card_match_error_message)
        } else {
            uiState.cardNotValidErrorMessage
        },
        confirmText = stringResource(R.string.add),
        dismissText = stringResource(R.string.cancel_button),
        show = showCardMatchErrorDialog,
        onDismissRequest = {},
        onDismiss = { showCardMatchErrorDialog = false },
        onConfirm = {
            model.handleAction(SelectSubscriptionAction.SetupIntent)
            showCardMatchErrorDialog = false
        }
    )

    // Visibility comes from the view state, so confirming must go through the view model. Clearing
    // paymentId and hasAddedCard first brings back the add-payment-method button, and then
    // DismissErrorDialog is sent.
    ConfirmDialog(
        title = stringResource(R.string.subscription_invalid_card),
        message = if (uiState.cardNotEligibleForPromoErrorMessage.isEmpty()) {
            stringResource(R.string.subscription_invalid_card_eligible_message)
        } else {
            uiState.cardNotEligibleForPromoErrorMessage
        },
        confirmText = stringResource(R.string.ok),
        singleButton = true,
        show = uiState.showInvalidCardErrorDialog,
        onDismissRequest = {},
        onConfirm = {
            model.updateState { copy(paymentId = "", hasAddedCard = false) }
            model.handleAction(SelectSubscriptionAction.DismissErrorDialog)
        }
    )

    // Uses the same reset as the dialog above, here after a failed payment-method validation. The
    // message is taken straight from the state with no fallback.
    ConfirmDialog(
        title = stringResource(R.string.validate_payment_method_error_title),
        message = uiState.validatePaymentMethodApiErrorMessage,
        confirmText = stringResource(R.string.ok),
        singleButton = true,
        show = uiState.validatePaymentMethodErrorDialog,
        onDismissRequest = {},
        onConfirm = {
            model.updateState { copy(paymentId = "", hasAddedCard = false) }
            model.handleAction(SelectSubscriptionAction.DismissErrorDialog)
        }
    )

    // Runs again each time a different event is collected. Both gateway events open
    // PaymentActivity with the customer id and the three keys from event.data. Only the charge
    // event adds price, promo ids, discount and setup-method id, and it returns to
    // paymentLauncher; the setup event returns to setupLauncher.
    LaunchedEffect(navigationEvent) {
        when (val event = navigationEvent) {
            is SelectSubscriptionEvent.ShowPaymentGetaway -> {
                val intent = Intent(context, PaymentActivity::class.java)
                intent.putExtra("start-payment-flow-key", event.startPaymentFlow)
                intent.putExtra("customer-id-key", uiState.stripeCustomerId)
                val paymentClientSecret = event.data
                intent.putExtra("client-secret-key", paymentClientSecret.clientSecret)
                intent.putExtra("publishable-key", paymentClientSecret.publishableKey)
                intent.putExtra("ephemeral-key", paymentClientSecret.ephemeralKey)
                intent.putExtra("payment-amount", uiState.planSelected?.price)
                // The applied code's id is appended to the state's list. The cast selects the
                // Serializable overload of putExtra, which has no List overload.
                intent.putExtra(
                    "stripe-promo-ids-that-need-card-validation",
                    (uiState.stripePromoIdsThatNeedCardValidation + uiState.appliedPromoCode?.stripePromotionCodeId)
                        as java.io.Serializable
                )
                // True for a full discount, or for a free-trial or gift-card code. Example:
                // discount 50 with a Standard code gives false, while discount 100 gives true
                // whatever the code.
                intent.putExtra(
                    "showSubscribe",
                    uiState.discount == 100 ||
                        uiState.appliedPromoCode is PPromoCode.FreeTrial ||
                        uiState.appliedPromoCode is PPromoCode.GiftCard
                )
                // The state's integer discount is sent as a Long.
                intent.putExtra("discount", uiState.discount?.toLong())
                intent.putExtra("setup-method-id", uiState.paymentId)
                paymentLauncher.launch(intent)
            }
            is SelectSubscriptionEvent.ShowSetupGetaway -> {
                val intent = Intent(context, PaymentActivity::class.java)
                intent.putExtra("start-payment-flow-key", event.startPaymentFlow)
                intent.putExtra("customer-id-key", uiState.stripeCustomerId)
                val paymentClientSecret = event.data
                intent.putExtra("client-secret-key", paymentClientSecret.clientSecret)
                intent.putExtra("publishable-key", paymentClientSecret.publishableKey)
                intent.putExtra("ephemeral-key", paymentClientSecret.ephemeralKey)
                setupLauncher.launch(intent)
            }
            is SelectSubscriptionEvent.ShowSnackBarError -> onError(event.data)
            else -> Unit
        }
    }

    // ErrorState and LoadingState are compared against their singleton instance. Every other state
    // falls through to SubscriptionContent.
    when (uiState.state) {
        SubscriptionContentState.ErrorState.instance -> {
            Surface(modifier = Modifier.fillMaxSize()) {
                ErrorIndicator(
                    Modifier.fillMaxSize().padding(innerPadding),
                    stringResource(R.string.select_subscription_error_title)
                ) {
                    model.handleAction(SelectSubscriptionAction.Refresh)
                }
            }
        }

        SubscriptionContentState.LoadingState.instance -> LoadingContent(innerPadding)

        else -> SubscriptionContent(
            uiState = uiState,
            onPlanSelect = {
                model.handleAction(SelectSubscriptionAction.SelectPlan(it))
            },
            onSubscribeButton = {
                model.handleAction(SelectSubscriptionAction.Subscribe)
            },
            onSetupButton = {
                model.handleAction(SelectSubscriptionAction.SetupIntent)
            },
            onPromoCodeChange = {
                model.handleAction(SelectSubscriptionAction.PromoCodeChange(it))
            },
            onPromoCodeApplied = {
                model.handleAction(SelectSubscriptionAction.PromoCodeApplied)
            },
            onPromoCodeRemoved = {
                model.handleAction(SelectSubscriptionAction.PromoCodeRemoved)
            },
            onAcceptDialog = {
                model.handleAction(SelectSubscriptionAction.AcceptDialog)
            },
            onDismissError = {
                model.handleAction(SelectSubscriptionAction.DismissErrorDialog)
            },
            onClickRollOverDialog = {
                model.handleAction(SelectSubscriptionAction.RollOverDialog(it))
            },
            onOverridePromoCodeDialog = {
                model.handleAction(SelectSubscriptionAction.OverridePromoCodeDialog(it))
            },
            innerPadding = innerPadding
        )
    }

    // A screen view is tracked on every ON_RESUME, so coming back from PaymentActivity counts as
    // another view.
    LifecycleEventEffect { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            model.analyticsTracker.trackScreenView("SelectSubscriptionScreen")
        }
    }
}

/**
 * Every dialog's visibility and every button's state is read from uiState, and every action leaves
 * through a callback; nothing here changes state directly.
 */
@Composable
fun SubscriptionContent(
    uiState: SelectSubscriptionViewState,
    onPlanSelect: (PPlan) -> Unit,
    onSubscribeButton: () -> Unit,
    onSetupButton: () -> Unit,
    onPromoCodeChange: (String) -> Unit,
    onPromoCodeApplied: () -> Unit,
    onPromoCodeRemoved: () -> Unit,
    onAcceptDialog: () -> Unit,
    onDismissError: () -> Unit,
    onClickRollOverDialog: (Boolean) -> Unit,
    onOverridePromoCodeDialog: (Boolean) -> Unit,
    innerPadding: PaddingValues
) {
    // The dialog closes only when the view model clears promoCodeAppliedDialog after AcceptDialog.
    ConfirmDialog(
        title = stringResource(R.string.subscription_promo_code_applied_title),
        message = stringResource(R.string.subscription_promo_code_applied_message),
        confirmText = stringResource(R.string.ok),
        singleButton = true,
        show = uiState.promoCodeAppliedDialog,
        onConfirm = onAcceptDialog
    )

    // OK sends false to the same callback that PlansLazyListContent receives, so the plan list and
    // this dialog share one toggle.
    ConfirmDialog(
        title = stringResource(R.string.credit_rollover_title),
        message = stringResource(R.string.credit_rollover_message),
        confirmText = stringResource(R.string.ok),
        singleButton = true,
        show = uiState.rollOverDialog,
        onConfirm = { onClickRollOverDialog(false) }
    )

    // The error is copied to a local so the smart casts in the when apply to a stable value. The
    // dialog shows for any non-null error, and a subtype other than the two listed shows an empty
    // message. A Generic error without a message falls back to the placeholder string.
    val promoCodeError = uiState.promoCodeError
    ConfirmDialog(
        title = stringResource(R.string.error),
        message = when (promoCodeError) {
            is PPromoCodeError.InvalidKind -> stringResource(R.string.invalid_promo_code_message)
            is PPromoCodeError.Generic ->
                promoCodeError.message ?: stringResource(R.string.error_placeholder_message)
            else -> ""
        },
        confirmText = stringResource(R.string.ok),
        singleButton = true,
        show = promoCodeError != null,
        onConfirm = onDismissError
    )

    // Two buttons: accept sends true and dismiss sends false, so the view model decides whether
    // the existing code is replaced.
    ConfirmDialog(
        title = stringResource(R.string.override_exisitng_promocode_title),
        message = uiState.overrideExistingPromoCodeMessage,
        confirmText = stringResource(R.string.override_accept_button),
        singleButton = false,
        show = uiState.overridePromoCodeDialog,
        onDismiss = { onOverridePromoCodeDialog(false) },
        onConfirm = { onOverridePromoCodeDialog(true) }
    )

    // Only the start, top and end of innerPadding are applied, resolved as left-to-right.
    // systemBarsPadding then adds the system-bar insets inside that.
    Surface(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = innerPadding.calculateStartPadding(LayoutDirection.Ltr),
                top = innerPadding.calculateTopPadding(),
                end = innerPadding.calculateEndPadding(LayoutDirection.Ltr)
            )
            .systemBarsPadding()
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The heading depends on the kind of applied code. With no code applied, no heading is
            // drawn.
            when (uiState.appliedPromoCode) {
                is PPromoCode.FreeTrial -> Text(
                    text = stringResource(R.string.your_free_trial),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = AppTypography.getSubscriptionTitle(MaterialTheme.typography)
                )

                is PPromoCode.GiftCard -> Text(
                    text = stringResource(R.string.select_gift_subscription_message),
                    modifier = Modifier,
                    textAlign = TextAlign.Center,
                    style = AppTypography.getGiftSubscriptionMessage(MaterialTheme.typography)
                )

                is PPromoCode.Standard -> Text(
                    text = stringResource(R.string.select_subscription_message),
                    modifier = Modifier,
                    textAlign = TextAlign.Center,
                    style = AppTypography.getSubscriptionTitle(MaterialTheme.typography)
                )

                else -> {}
            }

            // weight(1f) gives the plan list only the height left after the heading and the bottom
            // controls, so those stay visible while the list scrolls. PlansLazyListContent returns
            // a function on the list scope, which is applied here to add the plan items.
            LazyColumn(modifier = Modifier.weight(1f)) {
                PlansLazyListContent(uiState, onPlanSelect, onClickRollOverDialog)(this)
            }

            Column(modifier = Modifier.padding(top = 16.dp)) {
                val appliedPromoCode = uiState.appliedPromoCode
                // Once a code is applied, the label shows the entered code trimmed. The button
                // also changes from Add to Remove and calls onPromoCodeRemoved instead of
                // onPromoCodeApplied.
                val label = if (appliedPromoCode == null) {
                    stringResource(R.string.promo_code_hint)
                } else {
                    uiState.promoCodeInput.trim()
                }
                val buttonText = if (appliedPromoCode == null) {
                    stringResource(R.string.add)
                } else {
                    stringResource(R.string.remove)
                }
                // The two flags built from isLoadingPromoCode are both false while a promo lookup
                // is running. The last argument is true when a code is applied.
                PromoCodeField(
                    label,
                    uiState.promoCodeInput,
                    buttonText,
                    onPromoCodeChange,
                    if (appliedPromoCode == null) onPromoCodeApplied else onPromoCodeRemoved,
                    !uiState.isLoadingPromoCode,
                    !uiState.isLoadingPromoCode,
                    appliedPromoCode != null
                )

                // subscribing needs a validated payment method, otherwise one has to be added first
                if (uiState.hasAddedCard) {
                    // Subscribe stays disabled until a plan is chosen. Its spinner follows the
                    // charge sheet being open.
                    LabeledButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.select_subscription_button),
                        isLoading = uiState.isPaymentStripeBottomSheetOpened,
                        onClick = onSubscribeButton,
                        enabled = uiState.planSelected != null
                    )
                } else {
                    // This button is never disabled. Its spinner shows while the setup sheet is
                    // open or while card validation is loading.
                    LabeledButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.select_subscription_add_payment_method_button),
                        isLoading = uiState.isSetupStripeBottomSheetOpened ||
                            uiState.cardValidationState == SubscriptionLoadState.LoadingState.instance,
                        onClick = onSetupButton
                    )
                }
            }
        }
    }
}

/*
 * Renders the account credits screen and runs the one-time credit purchase around it.
 * CreditsScreen reads the view model's uiState and eventFlow, draws one body chosen by
 * uiState.state, and hosts two dialogs: a purchase confirmation whose choice goes back to the
 * model through sendAction, and a success dialog. A ShowPaymentGetaway event from the model
 * becomes an Intent to a separate payment activity, and the launcher handles its result. A
 * successful result logs the purchase and raises showSuccessPurchaseDialog, while payment failures
 * and ShowSnackBarError events go out through onError. BuyCreditsContent and TicketSection are the
 * bodies for the zero-credit and content states.
 */
package app.credits

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import app.barcode.BraveMexService
import app.injection.ContentType
import app.injection.ProductCategory
import app.location.error.MessageLayout
import app.location.error.NoConnectionError
import app.theme.ThemeColors
import app.ui.ConfirmDialog
import app.ui.LabeledButton
import app.ui.LifecycleEventEffect
import app.ui.SnackbarMessage
import app.ui.TopBar
import com.devcycle.sdk.android.api.trackScreenView
import com.talvelin.app.R
import com.talvelin.app.presentation.models.PPlan
import com.talvelin.app.presentation.models.PSubscriptionStatus
import com.talvelin.app.presentation.screens.account.credits.CreditsViewModel

@Composable
fun CreditsScreen(
    model: CreditsViewModel = hiltViewModel(),
    innerPadding: PaddingValues = PaddingValues(0.dp),
    onError: (SnackbarMessage) -> Unit,
    backOnClick: () -> Unit,
) {
    // uiState is a snapshot taken in this composition, and the launcher callback and payment
    // effect below read it. Writes go back through model.uiState.value with copy, so only the
    // named flag changes.
    val uiState = model.uiState.value
    // collectAsState starts at null, so the payment effect does nothing until the flow emits its
    // first event.
    val paymentEvent = model.eventFlow.collectAsState(null).value
    val context = LocalContext.current
    val errorTitle = stringResource(R.string.sorry)
    val errorMessage = stringResource(R.string.payment_error_message)

    // The launcher is registered during composition, before the effect below can launch with it.
    // Each result comes back to this callback.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                // With no plan selected, the purchase is logged with price 0 and an empty name.
                val price = uiState.planSelected?.price ?: 0
                BraveMexService.BraveMexHelper.logPurchase(
                    price,
                    ProductCategory.ONE_TIME_CREDIT,
                    uiState.planSelected?.name.orEmpty()
                )
                // Raising the flag shows the success dialog on the next composition. Result codes
                // other than RESULT_OK and 2, such as a cancel, match no branch and change
                // nothing.
                model.uiState.value =
                    model.uiState.value.copy(showSuccessPurchaseDialog = true)
            }

            // result code reported by the payment screen when the payment failed
            2 -> {
                onError(
                    SnackbarMessage.ErrorMessage(
                        errorMessage, errorTitle, SnackbarDuration.Long
                    )
                )
            }
        }
    }

    // The effect is keyed on the event, so it runs again only when a new event is collected that
    // is not equal to the previous one.
    LaunchedEffect(paymentEvent) {
        paymentEvent?.let { event ->
            when (event) {
                is PaymentEvent.ShowPaymentGetaway -> {
                    val CUSTOMER_ID = model.stripeCustomerId
                    // When stripeCustomerId is null the payment event is dropped without launching
                    // the payment screen and without any error shown.
                    if (CUSTOMER_ID != null) {
                        // The payment screen belongs to the payment flow; it is named, not linked.
                        val intent = Intent().setClassName(context, "com.talvelin.app.presentation.screens.payment.PaymentActivity")

                        // Each value is passed under a string key, so the receiving activity has
                        // to read the same keys to start its flow.
                        intent.putExtra(
                            "start-payment-flow-key",
                            event.startPaymentFlow
                        )
                        intent.putExtra(
                            "customer-id-key",
                            CUSTOMER_ID
                        )
                        intent.putExtra(
                            "client-secret-key",
                            event.data.clientSecret
                        )

                        intent.putExtra(
                            "publishable-key",
                            event.data.publishableKey
                        )

                        intent.putExtra(
                            "ephemeral-key",
                            event.data.ephemeralKey
                        )

                        // The price is sent as a Long. With no plan selected, this extra holds
                        // null.
                        intent.putExtra(
                            "payment-amount",
                            uiState.planSelected?.price?.toLong()
                        )

                        // The payment activity's result code returns to the launcher callback
                        // above.
                        launcher.launch(intent)
                    }
                }

                is PaymentEvent.ShowSnackBarError -> {
                    // Snackbar errors from the model are passed to the caller unchanged.
                    onError(event.data)
                }
            }
        }
    }

    // onDismissRequest is empty, so the dialog closes only through its confirm button. That button
    // clears the flag before navigating back, so the dialog does not remain set in the state.
    if (uiState.showSuccessPurchaseDialog) {
        ConfirmDialog(
            title = stringResource(R.string.payment_successful_title),
            message = stringResource(R.string.confirm_purchase_successful_message),
            confirmText = stringResource(R.string.ok),
            singleButton = true,
            show = true,
            onDismissRequest = {},
            onConfirm = {
                model.uiState.value = model.uiState.value.copy(showSuccessPurchaseDialog = false)
                backOnClick()
            }
        )
    }

    // Trialing subscriptions get their own wording, and every other status uses the default
    // string. Both format the selected plan's credit count, or 0 when no plan is selected.
    val confirmPurchaseMessage = with(uiState) {
        when {
            subscriptionStatus == PSubscriptionStatus.TRIALING -> stringResource(
                R.string.confirm_purchase_message_trailing,
                planSelected?.credits ?: 0
            )

            else -> stringResource(
                R.string.confirm_purchase_message,
                planSelected?.credits ?: 0
            )
        }
    }
    val confirmPurchaseDialog = uiState.purchaseConfirmationDialog

    // This dialog is always composed, and its visibility comes only from
    // purchaseConfirmationDialog. Both buttons send a CreditPurchaseChoice to the model, which
    // decides what happens next, for example emitting a payment event.
    ConfirmDialog(
        title = stringResource(R.string.confirm_purchase_title),
        message = confirmPurchaseMessage,
        confirmText = stringResource(R.string.confirm),
        dismissText = stringResource(R.string.cancel_button),
        show = confirmPurchaseDialog,
        onDismiss = {
            model.sendAction(CreditPurchaseChoice.DontBuyCredits.INSTANCE)
        },
        onConfirm = {
            model.sendAction(CreditPurchaseChoice.BuyCredits.INSTANCE)
        }
    )

    when (uiState.state) {
        // Nothing is drawn while loading, although the dialogs above can still appear.
        CreditsState.LOADING -> {}

        // The IDLE state maps to the email verification screen.
        CreditsState.IDLE -> {
            EmailVerificationScreen(innerPadding)
        }

        CreditsState.CONTENT -> {
            Surface(
                modifier = Modifier.fillMaxSize()
            ) {
                MessageLayout(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(innerPadding)
                ) {
                    // innerPadding is applied twice here: as padding on the surrounding layout and
                    // as contentPadding for the ticket content.
                    TicketSection(
                        modifier = Modifier.fillMaxSize(),
                        credits = uiState.credits,
                        rolloverDays = uiState.rollover,
                        hasRollover = uiState.hasRollover(),
                        contentPadding = innerPadding,
                    )
                }
            }
        }

        // The plan picker appears only in this state. Button and plan taps are forwarded to the
        // model.
        CreditsState.HAS_ZERO_CREDITS -> {
            BuyCreditsContent(
                uiState = uiState,
                innerPadding = innerPadding,
                onBuyCreditsButton = model::onBuyCreditsButton,
                onPlanSelected = model::onPlanSelected,
                backOnClick = backOnClick,
            )
        }

        // Both error kinds share one retry view, which calls loadData again.
        CreditsState.ERROR, CreditsState.ERROR_NO_CONNECTION -> {
            NoConnectionError(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 30.dp),
                onRetry = model::loadData
            )
        }
    }

    // This runs on every resume, including a return from the payment activity, so the page tag and
    // the screen view are recorded again each time.
    LifecycleEventEffect { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            BraveMexService.BraveMexHelper.tagPage(ContentType.MOVIES, "Account/Credits")
            model.planRepository.trackScreenView("CreditsScreen")
        }
    }
}

/**
 * The Surface stacks two columns: the top bar with the plan grid, and a bottom-arranged button
 * column drawn over them. Plan taps and button taps go to the callbacks without any local state.
 */
@Composable
fun BuyCreditsContent(
    uiState: CreditsUIState,
    innerPadding: PaddingValues,
    onBuyCreditsButton: () -> Unit,
    onPlanSelected: (PPlan) -> Unit,
    backOnClick: () -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxSize()
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TopBar(
                header = CreditsComposables.creditsTitleContent,
                navigationIcon = {
                    ActionBarContent(backOnClick)
                }
            )
            // Only the start and end insets of innerPadding are used, and both are resolved as
            // left-to-right. fillMaxHeight(0.9f) keeps the grid off the bottom tenth of the
            // available height, where the button sits.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier
                    .padding(
                        start = innerPadding.calculateStartPadding(LayoutDirection.Ltr),
                        top = 16.dp,
                        end = innerPadding.calculateEndPadding(LayoutDirection.Ltr),
                    )
                    .fillMaxHeight(0.9f)
            ) {
                PlansGridContent(
                    state = uiState,
                    contentPadding = innerPadding,
                    onPlanSelected = onPlanSelected
                )
            }
        }
        Column(
            modifier = Modifier.padding(innerPadding),
            verticalArrangement = Arrangement.Bottom,
        ) {
            // The button is enabled when a plan is chosen or there are no additional plans to
            // choose from, and never while a purchase is loading. For example, no selection with
            // two additional plans keeps it disabled.
            LabeledButton(
                text = stringResource(R.string.buy_credits),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                isLoading = uiState.buyCreditsLoading,
                onClick = onBuyCreditsButton,
                enabled = (uiState.planSelected != null || uiState.additionalPlans.isEmpty()) && !uiState.buyCreditsLoading
            )
        }
    }
}

/**
 * A null credit count shows a no-credits message instead of the card, while zero credits still
 * draws the card. rolloverDays defaults to 0 and is passed to CreditsSection together with
 * hasRollover.
 */
@Composable
fun TicketSection(
    modifier: Modifier = Modifier,
    credits: Int?,
    rolloverDays: Int = 0,
    hasRollover: Boolean,
    contentPadding: PaddingValues,
) {
    if (credits != null) {
        Card(
            modifier = modifier,
            shape = RoundedCornerShape(15),
            backgroundColor = ThemeColors.Highlight,
        ) {
            CreditsSection(
                contentPadding = contentPadding,
                credits = credits,
                hasRollover = hasRollover,
                rolloverDays = rolloverDays
            )
        }
    } else {
        MessageLayout(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding),
            title = stringResource(R.string.credit_ticket_no_credits_title),
            subtitle = stringResource(R.string.credit_ticket_no_credits_message),
        )
    }
}

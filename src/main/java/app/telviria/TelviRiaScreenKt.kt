/*
 * Renders the gift purchase screen: a row of selectable price bundles, recipient email and message
 * fields, and a purchase button, plus confirmation and success dialogs. TelviRiaScreen reads state
 * from TelviRiaViewModel and picks a loading, empty, error, offline or form view. TelviRiaContent
 * holds no state and sends edits and clicks back through callbacks. The purchase runs in a fixed
 * order: the button opens the confirm dialog, and confirming calls onTelviRia. A
 * ShowPaymentGetaway event from the view model's eventFlow then makes the screen start
 * PaymentActivity with the payment keys. The activity's result code is written back into the view
 * model's state, and a success resets the form.
 */
package app.telviria

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material.SnackbarDuration
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.talvelin.app.R
import com.talvelin.app.presentation.models.PBundle
import com.talvelin.app.presentation.screens.account.telviria.TelviRiaState
import com.talvelin.app.presentation.screens.account.telviria.TelviRiaUIState
import com.talvelin.app.presentation.screens.account.telviria.TelviRiaViewModel
import com.talvelin.app.presentation.screens.payment.PaymentActivity
import app.barcode.BraveMexService
import app.ui.BackIconButton
import app.ui.ConfirmDialog
import app.ui.LabeledButton
import app.ui.LifecycleEventEffect
import app.ui.SnackbarMessage
import app.ui.TextFieldWithIcons
import app.ui.TopBar
import app.ui.createShimmerBrush
import errors.LoadingIndicator
import app.location.error.NoConnectionError
import app.injection.ProductCategory
import telviria.TelviRiaError
import app.theme.ThemeColors

/**
 * Draws one bundle as a bow icon above a square price card. The selected flag switches both the
 * icon tint and the card border between the primary color and TextDark, and a tap on the card
 * calls onClick.
 */
@Composable
fun GiftBundleItem(
    item: PBundle,
    selected: Boolean,
    onClick: () -> Unit,
) {
    val color = if (selected) {
        MaterialTheme.colorScheme.primary
    } else {
        ThemeColors.TextDark
    }

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        Icon(
            painter = painterResource(R.drawable.ic_gift_bow),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth(1f)
                .wrapContentHeight()
                .padding(horizontal = 12.dp),
            tint = color,
        )

        // clip comes before clickable, so the touch ripple stays inside the rounded corners.
        // aspectRatio(1f) keeps the card square, and propagateMinConstraints passes the box's
        // minimum size on to the Row inside.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(12.dp))
                .clickable {
                    onClick()
                }
                .border(1.dp, color, RoundedCornerShape(12.dp))
                .background(ThemeColors.CardBackground)
                .padding(20.dp)
                .fillMaxSize()
                .aspectRatio(1f)
                .wrapContentSize(),
            contentAlignment = Alignment.Center,
            propagateMinConstraints = true,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.dollar_symbol),
                    color = ThemeColors.LinkBlue,
                    style = MaterialTheme.typography.titleSmall,
                )

                Text(
                    text = buildString {
                        append(item.price)
                        // Prices below 100 get a trailing space, so 50 renders as "50 " while 100
                        // renders as "100"; only prices under 100 change width this way.
                        if (item.price < 100) {
                            append(" ")
                        }
                    },
                    color = ThemeColors.PriceText,
                    style = MaterialTheme.typography.displayLarge,
                )
            }
        }
    }
}

/**
 * Placeholder shaped like a bundle card: a faded square, at alpha 0.4, filled with two bars
 * painted by the brush from createShimmerBrush.
 */
@Composable
fun LoadingPlaceholder(modifier: Modifier) {
    val brush = createShimmerBrush()
    Box(
        modifier = modifier
            .wrapContentSize()
            .alpha(0.4f)
            .padding(10.dp)
            .background(ThemeColors.CardBackground)
            .fillMaxSize()
            .aspectRatio(1f)
            .wrapContentSize(),
        contentAlignment = Alignment.Center,
        propagateMinConstraints = true,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 10 by 10 bar sits where GiftBundleItem puts the small dollar symbol, and the 40
            // wide by 30 high bar where it puts the large price text.
            Spacer(
                modifier = Modifier
                    .height(10.dp)
                    .width(10.dp)
                    .background(brush)
            )

            Spacer(
                modifier = Modifier
                    .height(30.dp)
                    .width(40.dp)
                    .background(brush)
            )
        }
    }
}

/**
 * Form body that reads everything from uiState and reports each edit and click through the
 * callbacks, so the caller owns every state change.
 */
@Composable
fun TelviRiaContent(
    uiState: TelviRiaUIState,
    innerPadding: PaddingValues,
    onEmailChange: (String) -> Unit,
    onMessageChange: (String) -> Unit,
    onGiftBundleClick: (PBundle) -> Unit,
    confirmPaymentDialog: (Boolean) -> Unit,
    onBuyMore: () -> Unit,
    onTelviRia: () -> Unit,
) {
    val focusManager = LocalFocusManager.current

    // The confirm dialog shows the selected price, or 0 when nothing is selected, together with
    // sendEmailTo. Dismissing calls confirmPaymentDialog(false). Confirming only calls onTelviRia
    // and does not hide the dialog here; the RESULT_OK branch in TelviRiaScreen sets
    // confirmPaymentDialog back to false.
    if (uiState.confirmPaymentDialog) {
        ConfirmDialog(
            title = stringResource(id = R.string.purchase_gift_confirmation_title),
            message = stringResource(
                id = R.string.purchase_gift_confirmation_description,
                uiState.selectedGiftBundle?.price ?: 0,
                uiState.sendEmailTo
            ),
            confirmText = stringResource(id = R.string.confirm),
            dismissText = stringResource(id = R.string.cancel_button),
            isCancelable = true,
            onConfirm = {
                onTelviRia.invoke()
            },
            onDismiss = {
                confirmPaymentDialog(false)
            }
        )
    }

    // The success dialog has a single button, and onBuyMore is the only handler passed to it.
    if (uiState.successPaymentDialog) {
        ConfirmDialog(
            title = stringResource(id = R.string.purchase_gift_success_title),
            message = stringResource(
                id = R.string.purchase_gift_success_description,
                uiState.sendEmailTo
            ),
            confirmText = stringResource(id = R.string.ok),
            singleButton = true,
            isCancelable = true,
            onConfirm = onBuyMore
        )
    }

    // The outer column applies only the bottom inset. The inner column takes the height left over
    // through weight(1f) and scrolls, so the purchase button below it stays at the bottom while
    // the form scrolls.
    Column(
        Modifier
            .fillMaxSize()
            .padding(bottom = innerPadding.calculateBottomPadding()),
    ) {
        Column(
            Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(
                    horizontal = dimensionResource(id = R.dimen.size_5),
                    vertical = dimensionResource(id = R.dimen.size_5)
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(20.dp, Alignment.CenterHorizontally),
            ) {
                // There is one lazy item per bundle. Selection is decided by == against
                // selectedGiftBundle, so PBundle's equals decides which card is highlighted. Focus
                // is cleared before the click is reported, so an open keyboard closes before the
                // selection changes.
                for (bundle in uiState.giftBundles) {
                    item {
                        GiftBundleItem(
                            item = bundle,
                            selected = uiState.selectedGiftBundle == bundle,
                            onClick = {
                                focusManager.clearFocus()
                                onGiftBundleClick(bundle)
                            }
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.size_7_5)))

            // Only the INVALID_EMAIL error marks this field. Any other error value leaves it
            // unflagged, with an empty supporting text.
            val isEmailInputInvalid =
                uiState.error == TelviRiaError.INVALID_EMAIL
            TextFieldWithIcons(
                value = uiState.email,
                onValueChange = onEmailChange,
                label = stringResource(id = R.string.purchase_gift_email_hint),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.None,
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Next,
                ),
                keyboardActions = KeyboardActions(onDone = EmptyReceiverLambda),
                readOnly = uiState.isPurchaseLoading,
                supportingText = if (isEmailInputInvalid)
                    stringResource(id = R.string.email_is_invalid) else "",
                isError = isEmailInputInvalid,
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.size_4)))
            TextFieldWithIcons(
                value = uiState.message.orEmpty(),
                onValueChange = onMessageChange,
                label = stringResource(id = R.string.purchase_gift_write_a_message_hint),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    imeAction = ImeAction.Default,
                ),
                singleLine = false,
                readOnly = uiState.isPurchaseLoading,
                maxLines = 6,
                minLines = 6,
            )
            Spacer(
                modifier = Modifier
                    .weight(1f)
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.size_4)))
            Text(
                text = stringResource(id = R.string.purchase_gift_subtitle),
                color = ThemeColors.LinkBlue,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.size_4)))
        // The button never starts payment directly; it only opens the confirmation dialog, and the
        // purchase begins from that dialog's confirm action. enabled and isLoading come straight
        // from state.
        LabeledButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(R.dimen.size_2))
                .padding(horizontal = dimensionResource(R.dimen.size_5)),
            text = stringResource(id = R.string.purchase_gift_button),
            enabled = uiState.isPurchaseEnabled,
            isLoading = uiState.isPurchaseLoading,
            onClick = {
                confirmPaymentDialog(true)
            }
        )
    }
}

/**
 * Wires the view model to TelviRiaContent. It turns view-model events into a PaymentActivity
 * launch or a snackbar, and maps the activity's result code back into state.
 */
@Composable
fun TelviRiaScreen(
    model: TelviRiaViewModel = hiltViewModel(),
    onError: (SnackbarMessage) -> Unit,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    backOnClick: () -> Unit
) {
    val context = LocalContext.current

    // eventFlow reads as null until its first emission. The LaunchedEffect below is keyed on this
    // value, so it reruns only when a different value arrives; an event equal to the previous one
    // triggers nothing.
    val paymentState by model.eventFlow.collectAsState(initial = null)

    // Strings are resolved here during composition because stringResource cannot be called from
    // the activity-result callback, which is not composable.
    val sorryText = stringResource(R.string.sorry)
    val paymentErrorText = stringResource(R.string.payment_error_message)

    // RESULT_OK logs the purchase and resets the form. RESULT_CANCELED only clears the loading
    // flag, so the selection and inputs stay as they were. Code 2 clears loading and reports a
    // payment error. Any other code matches no branch and leaves isPurchaseLoading unchanged.
    val activityResultLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    BraveMexService.BraveMexHelper.logPurchase(
                        model.getState().selectedGiftBundle?.price ?: 0,
                        ProductCategory.GIFT,
                        model.getState().selectedGiftBundle?.productId.orEmpty(),
                    )
                    // BraveMexService.log runs before this copy because the copy sets
                    // selectedGiftBundle to null. If the order were swapped, the logged price
                    // would be 0 and the productId would be null. On success the form is also
                    // reset: email, message and selection are cleared, and the success dialog is
                    // shown.
                    model.uiState.value = model.getState().copy(
                        selectedGiftBundle = null,
                        confirmPaymentDialog = false,
                        successPaymentDialog = true,
                        email = "",
                        message = "",
                        isPurchaseLoading = false,
                        state = TelviRiaState.Data.INSTANCE,
                    )
                }

                Activity.RESULT_CANCELED -> {
                    model.uiState.value = model.getState().copy(isPurchaseLoading = false)
                }

                // Code 2 is handled as a failed payment: loading is cleared first, then a long
                // snackbar with the sorry title and the payment error text goes to onError.
                2 -> {
                    val errorMessage =
                        SnackbarMessage.ErrorMessage(paymentErrorText, sorryText, SnackbarDuration.Long)
                    model.uiState.value = model.getState().copy(isPurchaseLoading = false)
                    onError.invoke(errorMessage)
                }
            }
        }

    LaunchedEffect(key1 = paymentState) {
        // Binding paymentState to currentState lets the is-checks smart-cast it, which Kotlin does
        // not allow on a delegated property.
        when (val currentState = paymentState) {
            is TelviRiaEvent.ShowPaymentGetaway -> {
                // PaymentActivity starts only when the view model has an email. When email is null
                // nothing is launched and isPurchaseLoading is left as it is. The email is sent as
                // the customer id, and the amount is the selected price as a Long, or null when no
                // bundle is selected.
                model.email?.let { email ->
                    val intent = Intent(context, PaymentActivity::class.java)
                    intent.putExtra(
                        "start-payment-flow-key",
                        currentState.startPaymentFlow,
                    )
                    intent.putExtra("customer-id-key", email)
                    intent.putExtra("client-secret-key", currentState.data.clientSecret)
                    intent.putExtra("publishable-key", currentState.data.publishableKey)
                    intent.putExtra("ephemeral-key", currentState.data.ephemeralKey)
                    intent.putExtra("payment-amount", model.getState().selectedGiftBundle?.price?.toLong())
                    activityResultLauncher.launch(intent)
                }
            }

            is TelviRiaEvent.ShowSnackBarError -> {
                // An error event clears the loading flag before its message is handed to onError.
                model.uiState.value = model.getState().copy(isPurchaseLoading = false)
                onError.invoke(currentState.data)
            }

            else -> {}
        }
    }


    Column {
        TopBar(
            header = TelviRiaTitle,
            navigationIcon = {
                BackIconButton(backOnClick)
            },
        )
        // The body is chosen from state.state. Loading shows the shimmer surface, and Data shows
        // either the empty-bundle notice or the form. Error and NoConnectionError show their
        // screens with a back action, and any other state shows nothing under the top bar.
        when (model.getState().state) {
            is TelviRiaState.Loading -> {
                BottomPaddedSurface(contentPadding)
            }
            is TelviRiaState.Data -> {
                // A Data state with no bundles shows LoadingIndicator with the empty-bundles
                // title, message and go-back text, and its action calls backOnClick.
                if (model.getState().giftBundles.isEmpty()) {
                    LoadingIndicator(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 30.dp),
                        stringResource(R.string.purchase_gift_empty_gift_bundles_title),
                        stringResource(R.string.purchase_gift_empty_gift_bundles_message),
                        stringResource(R.string.go_back),
                        false,
                    ) {
                        backOnClick()
                    }
                } else {
                    TelviRiaContent(
                        uiState = model.getState(),
                        innerPadding = contentPadding,
                        onEmailChange = model::onEmailChange,
                        onMessageChange = model::onMessageChange,
                        onGiftBundleClick = model::onGiftBundleClick,
                        confirmPaymentDialog = model::confirmPurchaseDialog,
                        onBuyMore = model::onBuyMore,
                        onTelviRia = model::onTelviRia,
                    )
                }
            }
            is TelviRiaState.Error -> {
                LoadingIndicator(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 30.dp),
                ) {
                    backOnClick()
                }
            }
            is TelviRiaState.NoConnectionError -> {
                NoConnectionError(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 30.dp),
                ) {
                    backOnClick()
                }
            }
            else -> {}
        }
    }
    // Runs PageTagOnResume on lifecycle events, so the page is tagged again on every resume and
    // not only on first composition.
    LifecycleEventEffect(PageTagOnResume)

}

/**
 * Loading view: a surface filled edge to edge with a box painted by the createShimmerBrush brush.
 * It is inset by size_5 on every side plus the caller's bottom padding, the same size_5 inset the
 * form column uses.
 */
@Composable
fun BottomPaddedSurface(padding: PaddingValues = PaddingValues(0.dp)) {
    val brush = createShimmerBrush()
    Surface(
        Modifier
            .fillMaxSize()
            .padding(
                horizontal = dimensionResource(R.dimen.size_5),
                vertical = dimensionResource(R.dimen.size_5)
            )
            .padding(bottom = padding.calculateBottomPadding())
    ) {
        Box(
            Modifier
                .fillMaxSize()
                .background(brush)
        )
    }
}

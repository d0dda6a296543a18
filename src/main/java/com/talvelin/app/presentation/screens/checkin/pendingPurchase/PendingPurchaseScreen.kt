/*
 * Shows a pending reservation: a header image, a title, a message card, an optional card view, a
 * validity line, a cancel link and a back-home button, plus cancel and expired dialogs.
 * PendingPurchaseScreen ties the view model to the stateless PendingPurchaseContent. It reads
 * viewModel.uiState.value, passes view model methods down as callbacks, raises a one-shot snackbar
 * through onError and tags the page on each resume. PendingPurchaseContent draws only from the
 * PendingPurchaseUIState it is given and reports taps through callbacks, so showing or hiding a
 * dialog goes through the view model and comes back as new state.
 */
package com.talvelin.app.presentation.screens.checkin.pendingPurchase

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material.SnackbarDuration
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import coil.compose.rememberAsyncImagePainter
import com.talvelin.app.R
import app.ui.CardContent
import app.ui.CardState
import app.ui.ConfirmDialog
import app.ui.LifecycleEventEffect
import app.ui.LabeledButton
import app.ui.SnackbarMessage
import app.ui.TitleText
import com.talvelin.app.presentation.ui.util.formatValidUntil
import com.talvelin.app.presentation.ui.util.formatValidUntilSuffix
import app.theme.AppTypography
import app.theme.ThemeColors
import com.talvelin.app.presentation.screens.checkin.pendingPurchase.PendingPurchaseUIState.CardStatus2
import app.injection.ContentType
import app.barcode.BraveMexService.BraveMexHelper

@Composable
fun PendingPurchaseScreen(
    viewModel: PendingPurchaseViewModel = hiltViewModel(),
    onBackHome: () -> Unit,
    purchaseTicket: (String, String, String, String, String) -> Unit,
    onError: (SnackbarMessage) -> Unit,
    innerPadding: PaddingValues = PaddingValues(0.dp)
) {
    // stringResource is composable, so both strings are resolved here during composition; the
    // LaunchedEffect block below cannot call it.
    val snackbarTitle = stringResource(R.string.pending_purchase_snack_bar_title)
    val snackbarText = stringResource(R.string.pending_purchase_snack_bar_message)
    val snackbarMessage = SnackbarMessage.ErrorMessage(
        message = snackbarText,
        title = snackbarTitle,
        duration = SnackbarDuration.Short
    )

    // Keyed on the pendingReservation flag, so the effect restarts each time the flag changes.
    // When the flag is true it sends the snackbar once and writes the flag back to false; that
    // write restarts the effect, but the if guard then skips it, and a later switch to true fires
    // the snackbar again.
    LaunchedEffect(viewModel.uiState.value.pendingReservation) {
        if(viewModel.uiState.value.pendingReservation){
            onError(snackbarMessage)
            // Replaces the whole state with a copy so that only pendingReservation changes and
            // every other field is kept.
            viewModel.uiState.value = viewModel.uiState.value.copy(pendingReservation = false)
        }
    }

    // Reading uiState.value here means this screen recomposes whenever the view model assigns a
    // new state.
    PendingPurchaseContent(
        onBackHome = onBackHome,
        onCancelReservation = {
            viewModel.cancelReservation()
        },
        showCancelDialog = viewModel::showCancelDialog,
        showExpiredDialog = viewModel::showExpiredDialog,
        uiState = viewModel.uiState.value,
        innerPadding = innerPadding,
        onRetryFetchingVirtualCard = viewModel::onRetry
    )

    // The callback runs on every lifecycle event but acts only on ON_RESUME, so the two page tags
    // and logEvent repeat each time the screen returns to the foreground, not just the first time.
    LifecycleEventEffect { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            BraveMexHelper.tagPage(ContentType.UNLOCK_CARD, null)
            BraveMexHelper.tagPage(ContentType.RESERVATION_CONFIRMATION, null)
            viewModel.logEvent()
        }
    }
}

/**
 * Stateless body of the screen. Every visible part comes from uiState, and every user action goes
 * out through one of the lambdas.
 */
@Composable
fun PendingPurchaseContent(
    onBackHome: () -> Unit,
    onCancelReservation: () -> Unit,
    showCancelDialog: (Boolean) -> Unit,
    showExpiredDialog: (Boolean) -> Unit,
    uiState: PendingPurchaseUIState,
    innerPadding: PaddingValues,
    onRetryFetchingVirtualCard: () -> Unit
) {

    Surface(
        modifier = Modifier.fillMaxSize()
    ) {

        // Confirming runs three steps in order: it cancels the reservation, hides the dialog and
        // leaves for home. Dismissing only hides the dialog and keeps the reservation.
        if(uiState.cancel) {
            ConfirmDialog(
                title = stringResource(R.string.cancel_reservation_title),
                message = stringResource(R.string.cancel_reservation_message),
                confirmText = stringResource(R.string.cancel_button),
                dismissText = stringResource(R.string.go_back),
                isCancelable = false,
                onDismiss = { showCancelDialog(false) },
                onConfirm = {
                    onCancelReservation()
                    showCancelDialog(false)
                    onBackHome()
                }
            )
        }
        // Confirming navigates home and then clears the flag. onDismissRequest is an empty lambda,
        // so the dialog closes only through its single button.
        if(uiState.dialogExpiredShow) {
            ConfirmDialog(
                title = stringResource(R.string.reservation_expired),
                message =  stringResource(R.string.reservation_expired_message),
                confirmText = stringResource(R.string.go_back),
                singleButton = true,
                isCancelable = true,
                onDismissRequest = {},
                onConfirm = {
                    onBackHome()
                    showExpiredDialog(false)
                }
            )
        }

        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The image is drawn only for a non-empty URL. The gradient box below is always drawn,
            // so with an empty URL the 300dp header area shows only the background gradient.
            if(uiState.imageUrl.isNotEmpty()){
                Image(
                    painter = rememberAsyncImagePainter(uiState.imageUrl),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(300.dp),
                    contentScale = ContentScale.Crop
                )
            }
            // Fades the header image into the background
            Box(
                modifier = Modifier
                    .height(300.dp)
                    .fillMaxWidth()
                    .background(
                        Brush.verticalGradient(
                            0.0f to MaterialTheme.colorScheme.background.copy(alpha = 0.8f),
                            1.0f to MaterialTheme.colorScheme.background.copy(alpha = 1.0f)
                        )
                    )
                    .align(Alignment.TopCenter)
            )
        }

        // Only the start and end of innerPadding are applied, both resolved for left-to-right
        // layout; the top and bottom insets are ignored here.
        Column(
            modifier = Modifier.padding(
                start = innerPadding.calculateStartPadding(LayoutDirection.Ltr),
                end = innerPadding.calculateEndPadding(LayoutDirection.Ltr)
            ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TitleText(
                text = uiState.title,
                modifier = Modifier.padding(top = 20.dp)
            )
        }

        // Surface stacks its children, so this column is drawn over the header rather than below
        // the title. The offset moves it up 24dp when drawn without changing how much space it
        // takes up.
        Column(
            modifier = Modifier
                .padding(
                    start = innerPadding.calculateStartPadding(LayoutDirection.Ltr),
                    end = innerPadding.calculateEndPadding(LayoutDirection.Ltr)
                )
                .offset(y = (-24).dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .border(1.dp, ThemeColors.BorderGray, RoundedCornerShape(16.dp))
                    .clip(RoundedCornerShape(16.dp))
                    .background(ThemeColors.CardBackground)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    modifier = Modifier.padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Text from the state wins, and the resource string is used only when it is
                    // empty. For example, isOnline true with standardMessageTheaterOnline "" shows
                    // R.string.standard_message_theater_online.
                    val message = if(uiState.isOnline) {
                        uiState.standardMessageTheaterOnline.ifEmpty { stringResource(R.string.standard_message_theater_online) }
                    } else {
                        uiState.standardMessageTheaterInPerson.ifEmpty { stringResource(R.string.standard_message_theater_in_person) }
                    }
                    Text(
                        text = message,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }

            // The card area and the unlock icon are composed only when cardTheaterDisplayCard is
            // true; otherwise nothing takes their place.
            if(uiState.cardTheaterDisplayCard) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 16.dp)
                ) {
                    // A virtual card maps each CardStatus2 case one-to-one onto CardState, and the
                    // error state carries the retry callback so CardContent can ask the view model
                    // to fetch again. A non-virtual card always shows the loading state.
                    if(uiState.isActiveCardVirtual) {
                        val cardState = when (val cardStatus = uiState.cardStatus) {
                            is CardStatus2.Data -> CardState.Data(cardStatus.card)
                            is CardStatus2.Error -> CardState.Error(onRetryFetchingVirtualCard)
                            is CardStatus2.Loading -> CardState.Loading
                        }
                        CardContent(status = cardState)
                    }else{
                        CardContent(status = CardState.Loading)
                    }
                    // Aligned inside the Box, the icon sits over the top-end corner of the card.
                    // Color.Unspecified keeps the drawable's own colors.
                    Icon(
                        painter = painterResource(R.drawable.ic_unlock),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(top = 16.dp)
                            .padding(end = 16.dp)
                            .size(40.dp),
                        tint = Color.Unspecified
                    )
                }
            }

            // The validity line appears only when formatValidUntil returns a non-null, non-empty
            // string. The formatted suffix is added after the resource text.
            val validUntil = formatValidUntil(uiState.expirationTime)
            if(!validUntil.isNullOrEmpty()) {
                Text(
                    text = stringResource(R.string.pending_purchase_valid_reservation_message) + formatValidUntilSuffix(validUntil),
                    modifier = Modifier
                        .padding(start = 12.dp, end = 12.dp, bottom = 12.dp)
                        .align(Alignment.CenterHorizontally)
                )
            }

            // The link only opens the confirmation dialog; the cancellation itself happens when
            // that dialog is confirmed.
            ClickableText(
                text = AnnotatedString(stringResource(R.string.cancel_reservation)),
                style = AppTypography.getLinkText(MaterialTheme.typography),
                onClick = { showCancelDialog(true) }
            )

            // Goes home directly and leaves the reservation in place, unlike confirming the cancel
            // dialog.
            LabeledButton(
                modifier = Modifier.padding(top = 12.dp),
                text = stringResource(R.string.back_home),
                onClick = onBackHome
            )
        }

    }

}

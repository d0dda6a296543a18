/*
 * Shows a form for inviting friends by email, or an error view with a retry action, depending on
 * the view model's current state. ReferAFriendScreen reads the view model's UI state and passes
 * method references down as callbacks. ReferAFriendContent holds no state of its own: it draws the
 * description, the email field, the friend list and the send button from the UI state, and reports
 * every action through those callbacks. CloseableText draws one friend's row with a remove button.
 * Each time the screen resumes, it tags the page in the SDK and records a screen view.
 */
package com.talvelin.app.presentation.screens.account.referafriend

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import app.theme.AppColors
import com.talvelin.app.R
import com.talvelin.app.presentation.models.PSubscriptionStatus
import app.referafriend.ui.ReferAFriendError
import app.referafriend.ui.TopBarStyle
import app.ui.AddButton
import app.ui.BackNavigationBar
import app.ui.ConfirmDialog
import app.ui.ImageButton
import app.ui.LifecycleEventEffect
import app.ui.TextFieldWithIcons
import com.bravemex.core.SDK
import com.devcycle.sdk.android.api.trackScreenView
import app.ui.LabeledButton
import app.ui.LoadingIndicator
import app.location.error.NoConnectionError

@Composable
fun ReferAFriendScreen(
    model: ReferAFriendViewModel = hiltViewModel(),
    onBack: () -> Unit,
    innerPadding: PaddingValues = PaddingValues(),
) {
    // Any state not named in these branches draws nothing here, but the lifecycle effect below is
    // still registered.
    when (model.uiState.state) {
        // Both error states share the same view, and its retry action calls resetStatus.
        ReferAFriendState.Error.INSTANCE, ReferAFriendState.NoConnectionError.INSTANCE -> {
            NoConnectionError(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
                model.resetStatus()
            }
        }

        // Alert is grouped with the form states so the form stays drawn behind the confirm dialog,
        // which shows only in Alert.
        ReferAFriendState.Data.INSTANCE, ReferAFriendState.Idle.INSTANCE, ReferAFriendState.Alert.INSTANCE -> ReferAFriendContent(
            backOnClick = onBack,
            onSendInvites = model::sendInvites,
            onEmailChange = model::onEmailChange,
            addFriend = model::addFriend,
            resetStatus = model::resetStatus,
            removeFriend = model::removeFriend,
            uiState = model.uiState,
            innerPadding = innerPadding,
        )

        else -> {}
    }

    // This runs on every ON_RESUME event, not only the first, so coming back to the screen from
    // the background tags the page and tracks the view again.
    LifecycleEventEffect { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            // Any Throwable from the SDK is caught and logged, so a tagging failure neither
            // crashes the screen nor skips the trackScreenView call below.
            try {
                SDK.tagPage("Account/Refer a Friend")
            } catch (e: Throwable) {
                Log.e("BraveMexService", "Unable to tag page", e)
            }
            model.analyticsTracker.trackScreenView("ReferAFriendScreen")
        }
    }
}

@Composable
fun ReferAFriendContent(
    backOnClick: () -> Unit,
    onSendInvites: () -> Unit,
    onEmailChange: (String) -> Unit,
    addFriend: () -> Unit,
    resetStatus: () -> Unit,
    removeFriend: (String) -> Unit,
    uiState: ReferAFriendUIState,
    innerPadding: PaddingValues,
) {

    with(uiState) {
        // The dialog is visible only while state is Alert. Confirm calls resetStatus, which keeps
        // the user on the form. Cancel calls backOnClick and leaves the screen.
        ConfirmDialog(
            title = stringResource(id = R.string.refer_a_friend),
            message = stringResource(id = R.string.refer_a_friend_description),
            confirmText = stringResource(id = R.string.refer_more),
            dismissText = stringResource(id = R.string.go_back),
            show = state == ReferAFriendState.Alert.INSTANCE,
            onConfirm = { resetStatus() },
            onDismiss = { backOnClick() }
        )
    }

    // Despite its name, this value becomes the fixed height in dp of the friend list below: 70
    // while loading and 85 otherwise.
    val topPadding: Float = if (uiState.isLoading) 70f else 85f

    Surface(modifier = Modifier.fillMaxSize()) {
        // Surface places its children on top of each other, so this column and the bottom-aligned
        // send column overlap rather than stack.
        with(uiState) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                BackNavigationBar(
                    style = TopBarStyle.Default,
                    content = {
                        IconButton(onClick = backOnClick) {
                            Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
                        }
                    }
                )
                // Gift users, active subscribers and trial users each get their own description
                val description = if (giftCount > 0) {
                    // A non-empty description from the UI state wins; an empty one falls back to
                    // the string resource. The gift branch is checked first, so giftCount 2 with
                    // an ACTIVE subscription still shows the gift text.
                    giftUserDescription.ifEmpty { stringResource(id = R.string.refer_a_friend_gift_user_description) }
                } else if (subscriptionStatus == PSubscriptionStatus.ACTIVE) {
                    activeUserDescription.ifEmpty { stringResource(id = R.string.refer_a_friend_active_user_description) }
                } else {
                    trialUserDescription.ifEmpty { stringResource(id = R.string.refer_a_friend_trial_user_description) }
                }
                Text(
                    text = description,
                    modifier = Modifier
                        .padding(
                            start = innerPadding.calculateStartPadding(LayoutDirection.Ltr),
                            end = innerPadding.calculateEndPadding(LayoutDirection.Ltr)
                        )
                        .padding(vertical = 24.dp),
                    color = AppColors.DescriptionText
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = innerPadding.calculateStartPadding(LayoutDirection.Ltr),
                            end = innerPadding.calculateEndPadding(LayoutDirection.Ltr)
                        ),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    val label = stringResource(id = R.string.email_address)
                    // No error gives an empty supporting text. FRIEND_TO_REFER puts maxFriends
                    // into its message, and any other error value falls back to the generic
                    // unexpected-error text.
                    val errorText = when (emailError) {
                        null -> ""
                        ReferAFriendError.INVALID_EMAIL -> stringResource(id = R.string.email_is_invalid)
                        ReferAFriendError.FRIEND_TO_REFER -> stringResource(id = R.string.friends_to_refer, maxFriends)
                        ReferAFriendError.ENTERED_EMAIL -> stringResource(id = R.string.email_already_entered)
                        else -> stringResource(id = R.string.unexpected_error)
                    }
                    // The field takes 80% of the row width and leaves the rest for the add button.
                    // The keyboard Done action calls addFriend, just as the button does.
                    TextFieldWithIcons(
                        modifier = Modifier.fillMaxWidth(0.8f),
                        value = email,
                        onValueChange = onEmailChange,
                        label = label,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done),
                        keyboardActions = KeyboardActions(onDone = { addFriend() }),
                        supportingText = errorText,
                        isError = emailError != null
                    )
                    // The add button is hidden once the list reaches maxFriends. With maxFriends 5
                    // and five friends it disappears, but pressing Done on the keyboard still
                    // calls addFriend.
                    if (friends.size < maxFriends) {
                        AddButton(onClick = addFriend)
                    }
                }
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = innerPadding.calculateStartPadding(LayoutDirection.Ltr),
                            top = 24.dp,
                            end = innerPadding.calculateEndPadding(LayoutDirection.Ltr)
                        )
                        .height(topPadding.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each row passes the email string itself to removeFriend, not its position in
                    // the list.
                    items(friends) { friend ->
                        CloseableText(text = friend, onClick = { removeFriend(friend) })
                    }
                }
            }
            // Send button pinned to the bottom of the screen
            Column(verticalArrangement = Arrangement.Bottom) {
                // The indicator sits above the send button and shows only while a request is in
                // progress.
                if (isLoading) {
                    LoadingIndicator()
                }
                // The button is enabled only once at least one friend is listed, and it receives
                // isLoading so it can show its own loading state.
                LabeledButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = innerPadding.calculateStartPadding(LayoutDirection.Ltr),
                            end = innerPadding.calculateEndPadding(LayoutDirection.Ltr)
                        )
                        .padding(bottom = 8.dp),
                    text = stringResource(id = R.string.send_invites),
                    isLoading = isLoading,
                    onClick = onSendInvites,
                    enabled = friends.isNotEmpty()
                )
            }
        }
    }
}

/**
 * Draws one row with single-line text that is cut off with an ellipsis when too long and a close
 * icon at the far end. The text is white by default.
 */
@Composable
fun CloseableText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = Color.White,
    textStyle: TextStyle = MaterialTheme.typography.bodySmall,
    onClick: () -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(start = 4.dp),
            color = color,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = textStyle
        )
        // Tapping the close icon calls onClick, which on this screen removes that friend.
        ImageButton(
            painter = painterResource(id = R.drawable.ic_close),
            onClick = onClick
        )
    }
}

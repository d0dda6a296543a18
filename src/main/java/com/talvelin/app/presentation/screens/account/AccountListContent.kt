/*
 * Builds the account screen's menu as a run of arrow rows, each wired to one of the click
 * callbacks given to the constructor. The AccountViewState snapshot passed in decides which
 * optional rows appear, using subscription status, user status, card flags and feature flags. The
 * instance keeps no state of its own, so showing a new state takes a new instance. Reservations,
 * profile, security, payment methods, gift, terms, privacy and help always render in a fixed
 * order, with a LoadingIndicator emitted between most rows.
 */
package com.talvelin.app.presentation.screens.account

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AccountCircle
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors
import androidx.compose.material3.Text
import app.ui.ArrowListItem
import app.ui.LoadingIndicator
import com.talvelin.app.R
import com.talvelin.app.presentation.models.PSubscriptionStatus
import com.talvelin.app.presentation.models.PUserStatus

/**
 * Each callback belongs to exactly one row, so when that row is hidden its callback is never used.
 */
class AccountListContent(
    private val state: AccountViewState,
    private val onCreditsClick: () -> Unit,
    private val onReservationsClick: () -> Unit,
    private val onProfileClick: () -> Unit,
    private val onObvoVikClick: () -> Unit,
    private val onSubscriptionClick: () -> Unit,
    private val onActivateCardClick: () -> Unit,
    private val onMyCardClick: () -> Unit,
    private val onSecurityClick: () -> Unit,
    private val onPaymentMethodsClick: () -> Unit,
    private val onReferAFriendClick: () -> Unit,
    private val onGiftClick: () -> Unit,
    private val onTermsClick: () -> Unit,
    private val onPrivacyClick: () -> Unit,
    private val onHelpClick: () -> Unit,
) {

    /**
     * As an operator invoke, an instance is called like a function from inside a lazy list item;
     * the scope argument is not read.
     */
    @Composable
    operator fun invoke(LazyItemScope: LazyItemScope) {

        // Read once into a local so that every status check below compares the same value.
        val subscriptionStatus = state.subscriptionStatus

        // Shown only for ACTIVE or TRIALING, so a PAST_DUE user sees the subscription row below
        // but not credits.
        if (subscriptionStatus == PSubscriptionStatus.ACTIVE || subscriptionStatus == PSubscriptionStatus.TRIALING) {
            ArrowListItem(
                onCreditsClick,
                iconPainterResource = ImageVector.vectorResource(R.drawable.ic_donut_chart_fill),
                text = stringResource(R.string.credits),
            )
            LoadingIndicator()
        }

        ArrowListItem(
            onReservationsClick,
            iconPainterResource = ImageVector.vectorResource(R.drawable.ic_ticket_2_line),
            text = stringResource(R.string.reservations)
        )
        LoadingIndicator()
        ArrowListItem(
            onProfileClick,
            iconPainterResource = Icons.Outlined.AccountCircle,
            text = stringResource(R.string.profile)
        )

        // Either sign-in flag is enough: with Google on and Facebook off the row still shows. Here
        // the indicator comes before the row and is emitted only with it.
        if (state.isGoogleEnabled || state.isFacebookEnabled) {
            LoadingIndicator()
            ArrowListItem(
                onObvoVikClick,
                iconPainterResource = ImageVector.vectorResource(R.drawable.ic_social_connections),
                text = stringResource(R.string.social_connections),
            )
        }

        LoadingIndicator()

        // Wider than the credits check: PAST_DUE and INCOMPLETE also get the subscription row.
        if (subscriptionStatus == PSubscriptionStatus.ACTIVE ||
            subscriptionStatus == PSubscriptionStatus.TRIALING ||
            subscriptionStatus == PSubscriptionStatus.PAST_DUE ||
            subscriptionStatus == PSubscriptionStatus.INCOMPLETE
        ) {
            ArrowListItem(
                onSubscriptionClick,
                iconPainterResource = ImageVector.vectorResource(R.drawable.ic_repeat_fill),
                text = stringResource(R.string.subscription),
            )
            LoadingIndicator()
        }

        // Either condition shows the row: a user pending activation, or a user of any status
        // holding a pre-active card.
        if (state.userStatus == PUserStatus.PENDING_ACTIVATION || state.hasPreActiveCard) {
            ArrowListItem(
                onActivateCardClick,
                iconPainterResource = ImageVector.vectorResource(R.drawable.ic_bank_card),
                text = stringResource(R.string.activate_card_account),
            )
            LoadingIndicator()
        }

        // Only a virtual active card gets this row, and the row has no indicator of its own; the
        // one after this block always emits.
        if (state.isActiveCardVirtual) {
            ArrowListItem(
                onMyCardClick,
                iconPainterResource = ImageVector.vectorResource(id = R.drawable.ic_bank_card),
                text = stringResource(R.string.account_my_card),

            )
        }

        LoadingIndicator()
        ArrowListItem(
            onSecurityClick,
            iconPainterResource = ImageVector.vectorResource(R.drawable.ic_security),
            text = stringResource(R.string.security)
        )
        LoadingIndicator()
        ArrowListItem(
            onPaymentMethodsClick,
            iconPainterResource = ImageVector.vectorResource(R.drawable.ic_payment_method),
            text = stringResource(R.string.payment_methods),
        )

        // Needs both the flag and an ACTIVE or TRIALING status, so with the flag on and status
        // PAST_DUE the row stays hidden.
        if (state.isReferFriendEnabled && (
                    subscriptionStatus == PSubscriptionStatus.ACTIVE ||
                            subscriptionStatus == PSubscriptionStatus.TRIALING
                    )
        ) {
            LoadingIndicator()
            ArrowListItem(
                onReferAFriendClick,
                iconPainterResource = ImageVector.vectorResource(R.drawable.ic_refer_a_friend),
                text = stringResource(R.string.refer_a_friend),
            )
        }
        LoadingIndicator()
        ArrowListItem(
            onGiftClick,
            iconPainterResource = ImageVector.vectorResource(R.drawable.ic_gift),
            text = stringResource(R.string.gift_a_subscription),
        )
        LoadingIndicator()
        // A header rather than a row: it has no click handler and is padded 12dp above and 20dp on
        // each side.
        Text(
            text = stringResource(R.string.legal_support),
            modifier = Modifier
                .padding(top = 12.dp)
                .padding(horizontal = 20.dp),
            color = ThemeColors.InfoBlue,
            style = MaterialTheme.typography.labelLarge,
        )

        ArrowListItem(
            onTermsClick,
            iconPainterResource = ImageVector.vectorResource(R.drawable.ic_terms_conditions),
            text = stringResource(R.string.terms_conditions_text_Tab),
        )
        LoadingIndicator()
        ArrowListItem(
            onPrivacyClick,
            iconPainterResource = ImageVector.vectorResource(R.drawable.ic_terms_conditions),
            text = stringResource(R.string.privacy_text_Tab),
        )
        // Help is the last row and has no indicator after it.
        LoadingIndicator()
        ArrowListItem(
            onHelpClick,
            iconPainterResource = Icons.Outlined.Info,
            text = stringResource(R.string.help),
        )
    }
}

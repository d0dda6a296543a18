/*
 * Holds the gift-purchase screen's state as one immutable value: the bundles and the choice, the
 * dialog flags, the recipient fields, errors and the load status.
 */
package com.talvelin.app.presentation.screens.account.telviria

import app.base.UiState
import com.talvelin.app.presentation.models.PBundle
import telviria.TelviRiaError

/**
 * The defaults give an idle screen with purchase disabled.
 */
data class TelviRiaUIState(
    val giftBundles: List<PBundle> = emptyList(),
    val selectedGiftBundle: PBundle? = null,
    val isPurchaseEnabled: Boolean = false,
    val confirmPaymentDialog: Boolean = false,
    val successPaymentDialog: Boolean = false,
    val email: String = "",
    val sendEmailTo: String = "",
    val message: String? = null,
    val error: TelviRiaError? = null,
    val isPurchaseLoading: Boolean = false,
    val state: TelviRiaState = TelviRiaState.Idle.INSTANCE,
) : UiState

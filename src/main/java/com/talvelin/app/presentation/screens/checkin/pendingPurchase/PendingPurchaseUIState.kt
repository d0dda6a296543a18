/*
 * Holds the immutable state of the pending purchase screen, and each change produces a new copy.
 * The defaults describe an empty screen that is not loading, with isGeoRestricted and
 * isActiveCardVirtual set to true. The card status is a closed set with three cases: Loading,
 * which is the default, Error, or Data holding a PVirtualCard.
 */
package com.talvelin.app.presentation.screens.checkin.pendingPurchase

import com.talvelin.app.presentation.models.account.PVirtualCard

data class PendingPurchaseUIState(
    val cancel: Boolean = false,
    val type: String ="",
    val movieId: String ="",
    val imageUrl: String ="",
    val dialogCancelShow: Boolean = false,
    val dialogExpiredShow: Boolean = false,
    val showtime: String= "",
    val title: String = "",
    val theater: String = "",
    val loading: Boolean = false,
    val pendingReservation: Boolean = false,
    val expirationTime: String = "",
    val standardMessageTheaterInPerson: String = "",
    val standardMessageTheaterOnline: String = "",
    val cardImageUrl: String = "",
    val cardTheaterDisplayCard: Boolean = false,
    val isGeoRestricted: Boolean = true,
    val isOnline: Boolean = false,
    val cardStatus: CardStatus2 = CardStatus2.Loading,
    val isActiveCardVirtual: Boolean = true
) { sealed class CardStatus2 {
    /**
     * Error and Loading carry no payload and only Data holds a card, so a when over CardStatus2
     * can cover every case without an else branch.
     */
    data object Error : CardStatus2()
    data object Loading : CardStatus2()
    data class Data(
        val card: PVirtualCard
    ) : CardStatus2()
} }
